/*
 * Scores by moving the ball onto a goal body. A goal against the enemy raises pickedGoals, pauses
 * play, shows "Goal!" in place of "Menu" and sets the score to 1 0. After GOAL_TIME play is reset:
 * Menu and the finger hint return and the ball is back near its start. A goal in our own net then
 * makes it 1 1 with the draw marker shown.
 */
package com.elverel.football;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.elverel.phone.Phone;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoalTest {
    @Test
    public void goalsCountPauseAndResetThePlay() {
        Phone phone = Game.start();
        Body ball = Game.body("target_0");
        // cpy() is needed because getPosition returns the body's own vector, which changes as the
        // body moves.
        Vector2 centre = ball.getPosition().cpy();
        score(phone, "enemy_goal");
        assertEquals(1, Statics.pickedGoals);
        assertTrue(Statics.paused);
        assertTrue(Phone.overlay().contains(Arrays.asList("Goal!")));
        assertFalse(Phone.overlay().contains(Arrays.asList("Menu")));
        assertTrue(Phone.overlay().contains(Arrays.asList("1", "0")));
        // With our side ahead at 1:0, the second marker is the one scaled to 1.
        assertEquals(Arrays.asList(0f, 1f, 0f), Game.counterMarkers());

        phone.run(Constants.GOAL_TIME + 0.2f);
        assertFalse(Phone.overlay().contains(Arrays.asList("Goal!")));
        assertTrue(Phone.overlay().contains(Arrays.asList("Menu")));
        assertTrue(Game.shows("finger"));
        // A tolerance of 5 world units counts as being back at the centre.
        assertTrue(ball.getPosition().dst(centre) < 5);

        score(phone, "our_goal");
        assertEquals(1, Statics.loosedGoals);
        assertTrue(Phone.overlay().contains(Arrays.asList("1", "1")));
        assertEquals(Arrays.asList(0f, 0f, 1f), Game.counterMarkers());
    }

    /** Resumes play with a touch and puts the ball into the goal. */
    static void score(Phone phone, String goal) {
        // Play stays frozen until the first touch, so the ball is placed only after resuming.
        Game.resume(phone);
        Game.body("target_0").setTransform(Game.body(goal).getPosition(), 0);
        // A 0.1 s run gives the world time to register the ball touching the goal.
        phone.run(0.1f);
    }
}
