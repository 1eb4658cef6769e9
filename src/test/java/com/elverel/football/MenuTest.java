/*
 * Sets a 2:0 score and opens the menu, which pauses play and shows Replay, Continue and the best
 * score. Continue resumes play and hides them. Reopening the menu and choosing Replay resets the
 * clock to 3:00 and the score to 0 0, and clears pausedMenuIsOn.
 */
package com.elverel.football;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elverel.phone.Phone;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    @Test
    public void menuPausesContinuesAndReplays() {
        Phone phone = Game.start();
        Game.resume(phone);
        phone.run(1.1f);
        // The score is written both to Statics and to the ui counter, so replay has a non-zero
        // score to reset.
        Statics.pickedGoals = 2;
        Statics.uiStage.setCount(2, 0);

        phone.tap(420, 25);
        assertTrue(Statics.paused);
        assertTrue(Phone.overlay().contains(Arrays.asList("Replay")));
        assertTrue(Phone.overlay().contains(Arrays.asList("Continue")));
        assertTrue(Game.shows("bestScore"));

        // The Continue button; Replay sits at (240,524).
        phone.tap(240, 665);
        assertFalse(Statics.paused);
        assertFalse(Phone.overlay().contains(Arrays.asList("Continue")));
        assertFalse(Game.shows("bestScore"));

        phone.tap(420, 25);
        phone.tap(240, 524);
        assertTrue(Phone.overlay().contains(Arrays.asList("3", "00", ":")));
        assertTrue(Phone.overlay().contains(Arrays.asList("0", "0")));
        assertFalse(Statics.pausedMenuIsOn);
    }
}
