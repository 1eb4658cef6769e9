/*
 * Counts interstitials by sending standard output into a buffer and counting the lines that
 * InterstitialAd prints. The first test scores four goals in the match and expects one ad, after
 * the fourth. The second calls AdsGlobalBridge.showAds directly: three calls queue nothing on the
 * main looper, and the fourth queues the task that shows an ad. After that, the launcher shows
 * nothing more until the looper runs the queued ad callbacks.
 */
package com.elverel.football;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.elverel.AdsGlobalBridge;
import com.elverel.phone.Phone;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @Test
    public void everyFourthGoalShowsTheInterstitial() {
        // Output is redirected before Game.start, so lines printed while the match starts count
        // too; autoflush puts each line in the buffer before count reads it.
        System.setOut(new PrintStream(out, true));
        Phone phone = Game.start();
        for (int goal = 1; goal <= 4; goal++) {
            GoalTest.score(phone, "enemy_goal");
            phone.run(Constants.GOAL_TIME + 0.2f);
            // The count is cumulative, so 0 after goals one to three and 1 after the fourth means
            // no ad was shown before the fourth goal.
            assertEquals(goal == 4 ? 1 : 0, count("Interstitial shown"));
        }
        assertEquals(2, count("Finished Loading Interstitial"));
    }

    @Test
    public void launcherShowsALoadedAdOrRequestsOne() {
        // The phone is created before the redirect, so start-up lines stay out of this test's
        // counts.
        Phone phone = new Phone();
        System.setOut(new PrintStream(out, true));
        for (int call = 1; call <= 3; call++) {
            AdsGlobalBridge.showAds();
            assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        }
        AdsGlobalBridge.showAds();
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(1, count("Interstitial shown"));

        phone.launcher.displayInterstitial();
        assertFalse(AdsGlobalBridge.adsLoaded);
        assertEquals(1, count("Interstitial shown"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdsGlobalBridge.adsLoaded);
        phone.launcher.displayInterstitial();
        assertEquals(2, count("Interstitial shown"));
    }

    private int count(String line) {
        // The limit -1 keeps trailing empty pieces, so a match at the very end still counts:
        // "aXbX" split on X gives three pieces, which is 2 matches.
        return out.toString().split(line, -1).length - 1;
    }
}
