package com.elverel.football;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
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
        Game.touch(phone, MotionEvent.ACTION_DOWN, Game.body("plr_1"));
        Game.touch(phone, MotionEvent.ACTION_UP, Game.body("plr_1"));
        phone.run(1.1f);
        Statics.pickedLoots = 2;
        Statics.uiStage.setCount(2, 0);

        phone.tap(420, 25);
        assertTrue(Statics.paused);
        assertTrue(Game.overlay().contains(Arrays.asList("Replay")));
        assertTrue(Game.overlay().contains(Arrays.asList("Continue")));
        assertTrue(Game.shows("bestScore"));

        phone.tap(240, 665);
        assertFalse(Statics.paused);
        assertFalse(Game.overlay().contains(Arrays.asList("Continue")));
        assertFalse(Game.shows("bestScore"));

        phone.tap(420, 25);
        phone.tap(240, 524);
        assertTrue(Game.overlay().contains(Arrays.asList("3", "00", ":")));
        assertTrue(Game.overlay().contains(Arrays.asList("0", "0")));
        assertFalse(Statics.pausedMenuIsOn);
    }
}
