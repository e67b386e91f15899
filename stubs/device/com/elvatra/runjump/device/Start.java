// The start: launches Run and Jump on the device stand-in, renders frames through the splash into the
// main menu and prints the name of each screen as it shows. Run it with: mvn -q test-compile exec:exec
package com.elvatra.runjump.device;

import com.badlogic.gdx.Screen;
import com.elvatra.runjump.screen.StartScreen;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

public class Start {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Run.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Robolectric's runner hosts the app; this is the program's run, not a test. */
    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        @Test
        public void run() {
            Device device = Device.start();
            System.out.println("Started " + device.launcher.getClass().getSimpleName());
            Screen shown = null;
            for (int frame = 0; frame < 600 && !(shown instanceof StartScreen); frame++) {
                device.frame();
                if (device.screen() != shown) {
                    shown = device.screen();
                    System.out.println("Screen: " + shown.getClass().getSimpleName());
                }
            }
            device.frames(120);
            System.out.println(shown instanceof StartScreen ? "Main menu is up" : "Main menu did not show");
        }
    }
}
