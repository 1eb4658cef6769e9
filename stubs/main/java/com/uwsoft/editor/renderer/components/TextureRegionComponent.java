// Replacement for the Overlap2D runtime, which is not served here: an item's image and its size
// in world units.
package com.uwsoft.editor.renderer.components;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TextureRegionComponent implements Component {
    public TextureRegion region;
    public float width;
    public float height;
}
