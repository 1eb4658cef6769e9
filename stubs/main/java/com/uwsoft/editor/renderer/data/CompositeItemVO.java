// Replacement for the Overlap2D runtime, which is not served here: a library item or a scene, read
// from the editor's files.
package com.uwsoft.editor.renderer.data;

public class CompositeItemVO {
    public CompositeVO composite = new CompositeVO();
    public float width;
    public float height;
}
