// Replacement for the Overlap2D runtime, which is not served here: a composite's children by
// their identifiers.
package com.uwsoft.editor.renderer.components;

import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.utils.ObjectMap;

public class NodeComponent implements Component {
    public ObjectMap<String, Entity> children = new ObjectMap<String, Entity>();
}
