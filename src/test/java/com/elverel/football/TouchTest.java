/*
 * A touch on plr_1 selects index 1 and joins that body to a mouse joint. Moving the touch drags
 * the player to the right. Lifting the finger removes the joint and clears playsByUser.
 */
package com.elverel.football;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import com.badlogic.gdx.physics.box2d.Body;
import com.elverel.phone.Phone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TouchTest {
    @Test
    public void touchDragsNearestOwnPlayerUntilLifted() {
        Phone phone = Game.start();
        Body player = Game.body("plr_1");
        Game.touch(phone, MotionEvent.ACTION_DOWN, player);
        assertEquals(1, FootballMechs.playerInd);
        assertSame(player, FootballMechs.mouseJoint.getBodyB());

        float startX = player.getPosition().x;
        // Screen pixels, with y counted from the top as Game.touch also passes them.
        phone.touch(MotionEvent.ACTION_MOVE, 180, 672);
        phone.run(0.5f);
        // A margin of 3 world units shows the joint actually pulled the body.
        assertTrue(player.getPosition().x > startX + 3);

        phone.touch(MotionEvent.ACTION_UP, 180, 672);
        assertNull(FootballMechs.mouseJoint);
        assertFalse(FootballMechs.playsByUser);
    }
}
