/*
 * Seeds a saved best of 2:1 in the "GamePrefs" preferences, starts the match and checks that the
 * menu shows it. It then feeds results to Statics.setHighScore and reads back the stored pair.
 */
package com.elverel.football;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import com.elverel.phone.Phone;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BestScoreTest {
    @Test
    public void bestScoreIsReadShownAndSavedByItsRule() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("GamePrefs", Context.MODE_PRIVATE);
        // commit() writes synchronously, so the values are in place before Game.start reads them.
        prefs.edit().putInt("bscorewe", 2).putInt("bscorecomp", 1).commit();
        Phone phone = Game.start();
        // This is the same tap that opens the pause menu in MenuTest.
        phone.tap(420, 25);
        assertTrue(Phone.overlay().contains(Arrays.asList("1", "2", "Best", ":")));

        assertSaved(prefs, 3, 2, "3:2");   // more scored, and the difference covers the old conceded
        assertSaved(prefs, 4, 3, "3:2");   // more scored, but too many conceded
        assertSaved(prefs, 3, 1, "3:1");   // as many scored, fewer conceded
        assertSaved(prefs, 3, 1, "3:1");   // the same result again
        assertSaved(prefs, 2, 0, "3:1");   // fewer scored
    }

    /**
     * Each call overwrites both counters and then saves, so every case is judged against the best
     * left by the line before it, not the seeded 2:1. For example, 4:3 is rejected, so 3:1 is
     * compared with 3:2.
     */
    private static void assertSaved(SharedPreferences prefs, int picked, int loosed, String best) {
        Statics.pickedGoals = picked;
        Statics.loosedGoals = loosed;
        Statics.setHighScore();
        // A missing key would read as -1 and show up as "-1" in the failure message.
        assertEquals(best, prefs.getInt("bscorewe", -1) + ":" + prefs.getInt("bscorecomp", -1));
    }
}
