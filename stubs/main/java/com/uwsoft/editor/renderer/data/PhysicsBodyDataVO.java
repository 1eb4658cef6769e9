// Replacement for the Overlap2D runtime, which is not served here: an item's body; bodyType 0 is
// static, 1 kinematic, 2 dynamic.
package com.uwsoft.editor.renderer.data;

public class PhysicsBodyDataVO {
    public int bodyType;
    public float density;
    public float friction;
    public float restitution;
    public boolean sensor;
}
