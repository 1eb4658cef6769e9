/*
 * Before the first touch the world does not move. After it, play unpauses, the finger hint goes
 * and the clock reads 2:58 by 1.1 s. One frame then scales the ball's velocity by BALL_REACT. With
 * the ball far in the upper right, the camera stops at its edges.
 */
package com.elverel.football;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.elverel.phone.Phone;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    @Test
    public void firstTouchStartsClockPhysicsAndCamera() {
        Phone phone = Game.start();
        Body enemy = Game.body("enemy_0");
        // cpy() keeps the start position, because getPosition returns the body's own, changing
        // vector.
        Vector2 enemyStart = enemy.getPosition().cpy();
        phone.run(0.5f);
        assertEquals(enemyStart, enemy.getPosition());

        Game.resume(phone);
        assertFalse(Statics.paused);
        assertFalse(Game.shows("finger"));
        phone.run(1.1f);
        assertTrue(Phone.overlay().contains(Arrays.asList("2", "58", ":")));
        assertNotEquals(enemyStart, enemy.getPosition());

        Body ball = Game.body("target_0");
        ball.setTransform(35, 40, 0);
        ball.setLinearVelocity(10, 0);
        phone.frame();
        // One frame turns an x velocity of 10 into 10 * BALL_REACT.
        assertEquals(10 * Constants.BALL_REACT, ball.getLinearVelocity().x, 0.001f);

        // Velocity is zeroed so the ball stays far up and right while the camera follows for 1 s.
        ball.setTransform(40, 80, 0);
        ball.setLinearVelocity(0, 0);
        phone.run(1);
        Camera camera = Statics.gameViewport.getCamera();
        assertEquals(Constants.CAM_RT_EDGE, camera.position.x, 0.001f);
        assertEquals(Constants.CAM_UP_EDGE, camera.position.y, 0.001f);
    }
}
