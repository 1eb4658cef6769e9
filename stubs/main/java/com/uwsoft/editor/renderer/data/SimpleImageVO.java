// Replacement for the Overlap2D runtime, which is not served here: an image item; x and y are its
// lower left corner in a composite, its centre in a scene.
package com.uwsoft.editor.renderer.data;

public class SimpleImageVO {
    public String itemIdentifier;
    public String imageName;
    public float x;
    public float y;
    public float scaleX = 1;
    public float scaleY = 1;
    public float[] tint;
    public PhysicsBodyDataVO physics;
}
