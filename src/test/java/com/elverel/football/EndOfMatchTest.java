/*
 * Puts the clock at zero minutes with one goal scored, then resumes play. Within 1.2 s the match
 * must be over and paused, with 1 saved as the best. After the goal-time wait a replay button
 * appears, and tapping it restores 3:00, 0 0 and the finger hint. A second match then ends the
 * same way, so replay also restarts the end-of-match handling.
 */
package com.elverel.football;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.elverel.phone.Phone;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EndOfMatchTest {
    @Test
    public void matchEndsSavesBestScoreAndReplays() {
        Phone phone = Game.start();
        // With no minutes left, the end has to come inside the 1.2 s run below.
        Statics.minutes = 0;
        Statics.pickedGoals = 1;
        Game.resume(phone);
        phone.run(1.2f);
        assertTrue(Statics.endOfMatch);
        assertTrue(Statics.paused);
        // The same preferences file and key that BestScoreTest reads; 1 comes from pickedGoals.
        assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("GamePrefs", Context.MODE_PRIVATE).getInt("bscorewe", -1));
        assertTrue(Phone.overlay().contains(Arrays.asList("End of match")));
        assertTrue(Phone.overlay().contains(Arrays.asList("0", "1", "Best", ":")));

        phone.run(Constants.GOAL_TIME + 0.2f);
        assertTrue(Game.shows("replayBtn"));
        // This is the point where MenuTest taps Replay.
        phone.tap(240, 524);
        assertFalse(Game.shows("replayBtn"));
        assertTrue(Game.shows("finger"));
        assertTrue(Phone.overlay().contains(Arrays.asList("3", "00", ":")));
        assertTrue(Phone.overlay().contains(Arrays.asList("0", "0")));

        // the next match ends the same way
        Statics.minutes = 0;
        Game.resume(phone);
        // One run covers both the end of the match and the goal-time wait before the button shows.
        phone.run(1.2f + Constants.GOAL_TIME + 0.2f);
        assertTrue(Game.shows("replayBtn"));
    }
}
