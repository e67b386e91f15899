/*
 * Turns each delivery of the daily reminder alarm into a status-bar notification whose tap
 * relaunches AndroidLauncher. onReceive wraps the launcher intent in a pending intent and makes
 * sure a channel exists on API 26 and later. It then posts under one fixed id, so a new reminder
 * replaces any earlier one still showing.
 */
package com.elvatra.runjump.android.notif;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.elvatra.runjump.android.AndroidLauncher;
import com.icegirl.vs.fireboy.R;

//////////////////////////////////////////////////////////////////////////////
//
//  AlarmBrodcastReceiver - receives the daily alarm set by AndroidLauncher
//                        - posts a notification that opens the game
//
//////////////////////////////////////////////////////////////////////////////

public class AlarmBrodcastReceiver extends BroadcastReceiver {

    private static final String CHANNEL_ID = "daily_reminder";
    private static final int NOTIFICATION_ID = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent gameIntent = new Intent(context, AndroidLauncher.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent across every alarm,
        // updating it rather than adding another.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, gameIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            // From API 26 a notification without a channel is not shown. Creating a channel that
            // already exists changes nothing, so doing it on every alarm is harmless.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Daily reminder",
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle("Run and Jump")
                .setContentText("Come back and beat your next level!")
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
