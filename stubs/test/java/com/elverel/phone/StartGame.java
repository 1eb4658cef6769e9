// The start: runs the app on the stand-in phone for -Dseconds=N (3 by default) and prints what the
// game logs, and each second what the screen shows.
package com.elverel.phone;

import com.elverel.football.StartClass;
import com.elverel.football.Statics;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartGame {
    @Test
    public void start() {
        ShadowLog.stream = System.out;
        Phone phone = new Phone();
        for (int second = 1; second <= Integer.getInteger("seconds", 3); second++) {
            phone.run(1);
            System.out.println("rendered " + phone.getFrames() + " frames, screen " + StartClass.currentClass
                    + (Statics.uiStage == null ? "" : ", bodies " + Statics.sceneLoader.world.getBodyCount() + ", overlay " + Phone.overlay()));
        }
    }
}
