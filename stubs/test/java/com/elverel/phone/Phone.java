// Stand-in for the phone's GL thread: builds AndroidLauncher with Robolectric, creates and sizes
// the surface, then draws a frame about every 1/60 s, idling the main looper between frames, and
// delivers touches as MotionEvents to the libGDX view.
package com.elverel.phone;

import static org.robolectric.Shadows.shadowOf;

import android.opengl.GLES20;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.elverel.football.AndroidLauncher;
import com.elverel.football.Statics;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import javax.microedition.khronos.opengles.GL10;
import org.robolectric.Robolectric;

public class Phone {
    public static final int WIDTH = 480;
    public static final int HEIGHT = 800;
    private static final long FRAME_NANOS = 1000000000L / 60;

    public final AndroidLauncher launcher;
    private final AndroidGraphics graphics;
    private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
            (proxy, method, args) -> method.getName().equals("glGetString") ? GLES20.glGetString((Integer) args[0]) : null);
    private long nextFrame = System.nanoTime();
    private int frames;

    public Phone() {
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        System.out.println("AndroidLauncher created");
        graphics = (AndroidGraphics) launcher.getGraphics();
        graphics.onSurfaceCreated(gl, null);
        graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
    }

    /** Draws one frame when its time has come, then runs what was posted to the main looper. */
    public void frame() {
        long wait = nextFrame - System.nanoTime();
        if (wait > 0) {
            LockSupport.parkNanos(wait);
        }
        nextFrame = Math.max(nextFrame + FRAME_NANOS, System.nanoTime());
        graphics.onDrawFrame(gl);
        frames++;
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void run(float seconds) {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        while (System.nanoTime() < end) {
            frame();
        }
    }

    /** Sends one touch event at a screen point and draws the frame that handles it. */
    public void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
        frame();
    }

    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    public int getFrames() {
        return frames;
    }

    /** The label texts of each actor on the game's overlay, in stage order. */
    public static List<List<String>> overlay() {
        List<List<String>> shown = new ArrayList<>();
        for (Actor actor : Statics.uiStage.getActors()) {
            List<String> texts = new ArrayList<>();
            for (Actor child : ((Group) actor).getChildren()) {
                if (child instanceof Label) {
                    texts.add(((Label) child).getText().toString());
                }
            }
            shown.add(texts);
        }
        return shown;
    }
}
