// Stand-in for the phone: starts AndroidLauncher under Robolectric and plays the part of the GL thread
// (surface, frames on Robolectric's clock) and of the touch screen and keys, through libGDX's own view.
package com.elvatra.runjump.device;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.elvatra.runjump.MainGame;
import com.elvatra.runjump.android.AndroidLauncher;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

public class Device {

    public static final int WIDTH = 1280, HEIGHT = 720;

    public final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher launcher;
    public final AndroidGraphics graphics;
    private final Object gl = StubGL.create();

    private Device() {
        // Tracks an hour long: Robolectric's player multiplies its pending events each time a looping track wraps.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        launcher = controller.get();
        graphics = (AndroidGraphics) launcher.getGraphics();
        graphics.setGL20((GL20) gl);
        graphics.onSurfaceChanged((GL10) gl, WIDTH, HEIGHT);
    }

    /** Launches the app and gives it its surface, which creates the game. */
    public static Device start() {
        return new Device();
    }

    public MainGame game() {
        return (MainGame) launcher.getApplicationListener();
    }

    public Screen screen() {
        return game().getScreen();
    }

    /** One frame: 16 ms pass on the clock, then the GL thread draws. */
    public void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        // Drawn on the calling thread, whereas Android's GLSurfaceView calls onDrawFrame on its
        // own GL thread.
        graphics.onDrawFrame((GL10) gl);
    }

    public void frames(int count) {
        for (int i = 0; i < count; i++) {
            frame();
        }
    }

    /** Draws frames until the condition holds; false if it still fails after max frames. */
    public boolean framesUntil(BooleanSupplier condition, int max) {
        for (int i = 0; i < max && !condition.getAsBoolean(); i++) {
            frame();
        }
        return condition.getAsBoolean();
    }

    /** A finger down at (x, y) in screen units with y up, as the game's 1280x720 camera sees them. */
    public void touchDown(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
    }

    public void touchUp(float x, float y) {
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** A tap: the finger is down for one frame and lifted in the next. */
    public void tap(float x, float y) {
        touchDown(x, y);
        frame();
        touchUp(x, y);
        frame();
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, HEIGHT - y, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
    }

    public void key(int action, int keyCode) {
        graphics.getView().dispatchKeyEvent(new KeyEvent(action, keyCode));
    }

    /**
     * The app is paused. libGDX queues the frame that hands the pause to the game on the GLSurfaceView's own
     * GL thread, which runs queued events even without a surface; this waits until that frame was drawn.
     */
    public void pause() throws InterruptedException {
        int before = pausedFrames();
        controller.pause();
        for (int i = 0; i < 500 && pausedFrames() == before; i++) {
            Thread.sleep(10);
        }
    }

    private static int pausedFrames() {
        return (int) ShadowLog.getLogsForTag("AndroidGraphics").stream().filter(log -> log.msg.equals("paused")).count();
    }
}
