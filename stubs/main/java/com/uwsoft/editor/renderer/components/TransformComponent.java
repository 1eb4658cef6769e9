// Replacement for the Overlap2D runtime, which is not served here: an item's centre in world units.
package com.uwsoft.editor.renderer.components;

import com.badlogic.ashley.core.Component;

public class TransformComponent implements Component {
    public float x;
    public float y;
}
