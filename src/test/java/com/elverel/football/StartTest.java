/*
 * Runs the app from cold without Game.start. After 1 s the Loader is still current and has drawn
 * more than 30 frames. By 1.6 s the match screen is current, with goals, ball and end players in
 * its scene, and the overlay shows Menu, 3:00, 0 0 and the finger hint.
 */
package com.elverel.football;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.elverel.phone.Phone;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashThenMatchScreen() {
        Phone phone = new Phone();
        phone.run(1);
        assertEquals(Loader.class.getName(), StartClass.currentClass);
        assertTrue(phone.getFrames() > 30);

        // 1 + 0.6 = 1.6 s, the same time Game.start waits.
        phone.run(0.6f);
        assertEquals(FootballMechs.class.getName(), StartClass.currentClass);
        for (String item : new String[] {"our_goal", "enemy_goal", "target_0", "plr_0", "plr_4", "enemy_0", "enemy_4"}) {
            assertNotNull(item, Game.body(item));
        }
        assertTrue(Phone.overlay().contains(Arrays.asList("Menu")));
        assertTrue(Phone.overlay().contains(Arrays.asList("3", "00", ":")));
        assertTrue(Phone.overlay().contains(Arrays.asList("0", "0")));
        assertTrue(Game.shows("finger"));
    }
}
