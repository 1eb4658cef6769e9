// Replacement for the Overlap2D runtime, which is not served here: finds a composite's children
// and their components.
package com.uwsoft.editor.renderer.utils;

import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.Entity;
import com.uwsoft.editor.renderer.components.NodeComponent;

public class ItemWrapper {
    private final Entity entity;

    public ItemWrapper(Entity entity) {
        this.entity = entity;
    }

    public ItemWrapper getChild(String itemIdentifier) {
        return new ItemWrapper(entity.getComponent(NodeComponent.class).children.get(itemIdentifier));
    }

    public <T extends Component> T getComponent(Class<T> componentClass) {
        return entity.getComponent(componentClass);
    }
}
