/*
 * Checks a first launch: sound on and only level 1 open by default, a splash that lasts about 4
 * seconds before the menu, and a repeating daily alarm aimed at AlarmBrodcastReceiver.
 */
package com.elvatra.runjump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;

import com.elvatra.runjump.android.notif.AlarmBrodcastReceiver;
import com.elvatra.runjump.device.Device;
import com.elvatra.runjump.screen.SplashScreen;
import com.elvatra.runjump.screen.StartScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherCreatesTheGameShowsTheSplashThenTheMenuAndSetsTheReminder() {
        Device device = Device.start();
        MainGame game = device.game();

        assertTrue(game.prefs.getBoolean("playSound"));
        assertEquals(1, game.getAvailableLevel());
        assertTrue(device.screen() instanceof SplashScreen);
        device.frames(230);
        assertTrue("the logo stays for 4 s", device.screen() instanceof SplashScreen);
        assertTrue(device.framesUntil(() -> device.screen() instanceof StartScreen, 40));

        // The expected trigger is today at 19:00, or tomorrow if that time has passed. Example: at
        // 20:15 it is due at 19:00 the next day.
        Calendar next = Calendar.getInstance();
        next.set(Calendar.HOUR_OF_DAY, 19);
        next.set(Calendar.MINUTE, 0);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        if (next.before(Calendar.getInstance())) {
            next.add(Calendar.DATE, 1);
        }
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(device.launcher.getSystemService(AlarmManager.class))
                .getNextScheduledAlarm();
        // One second of tolerance covers the time between the launcher scheduling the alarm and
        // this calculation.
        assertEquals(next.getTimeInMillis(), alarm.getTriggerAtMs(), 1000);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        // The alarm's pending intent must target the receiver class, so firing it runs that
        // receiver.
        assertEquals(AlarmBrodcastReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }
}
