// Replacement for the Overlap2D runtime, which is not served here: the images and labels of a
// composite, in drawing order.
package com.uwsoft.editor.renderer.data;

import com.badlogic.gdx.utils.Array;

public class CompositeVO {
    public Array<SimpleImageVO> sImages = new Array<SimpleImageVO>();
    public Array<LabelVO> sLabels = new Array<LabelVO>();
}
