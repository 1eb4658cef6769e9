// Replacement for the Overlap2D runtime, which is not served here: a text item of a composite.
package com.uwsoft.editor.renderer.data;

public class LabelVO {
    public String text;
    public float x;
    public float y;
    public float[] tint;
}
