// Replacement for the Overlap2D runtime, which is not served here: an item's Box2D body.
package com.uwsoft.editor.renderer.components.physics;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.physics.box2d.Body;

public class PhysicsBodyComponent implements Component {
    public Body body;
}
