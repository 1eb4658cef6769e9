package com.elverel.football;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.elverel.phone.Phone;
import com.uwsoft.editor.renderer.components.physics.PhysicsBodyComponent;
import com.uwsoft.editor.renderer.utils.ItemWrapper;
import java.util.ArrayList;
import java.util.List;

/** Starts the app on the stand-in phone, past the splash, and reads what the match shows. */
final class Game {
    static Phone start() {
        Phone phone = new Phone();
        phone.run(1.6f);
        // On a slow machine the frame that loads the match may end the run: these two open it and
        // draw it once, so its overlay knows the screen size before a touch.
        phone.frame();
        phone.frame();
        assertEquals(FootballMechs.class.getName(), StartClass.currentClass);
        return phone;
    }

    static Body body(String itemIdentifier) {
        return new ItemWrapper(Statics.sceneLoader.getRoot()).getChild(itemIdentifier)
                .getComponent(PhysicsBodyComponent.class).body;
    }

    /** Touches the screen where the body is seen. */
    static void touch(Phone phone, int action, Body body) {
        Vector3 point = Statics.gameViewport.getCamera().project(
                new Vector3(body.getPosition().x * FootballMechs.mouseRate.x, body.getPosition().y * FootballMechs.mouseRate.y, 0));
        phone.touch(action, point.x, Phone.HEIGHT - point.y);
    }

    /** The first touch after the finger hint: on an own player, lifted at once. */
    static void resume(Phone phone) {
        touch(phone, MotionEvent.ACTION_DOWN, body("plr_1"));
        touch(phone, MotionEvent.ACTION_UP, body("plr_1"));
    }

    /** The counter's markers: other side ahead, own side ahead, draw; 1 is shown. */
    static List<Float> counterMarkers() {
        for (Actor actor : Statics.uiStage.getActors()) {
            Group group = (Group) actor;
            if (group.getChildren().size == 6) {
                List<Float> markers = new ArrayList<>();
                for (int image = 1; image <= 3; image++) {
                    markers.add(group.getChild(image).getScaleX());
                }
                return markers;
            }
        }
        return null;
    }

    static boolean shows(String actorName) {
        return Statics.uiStage.getRoot().findActor(actorName) != null;
    }
}
