/*
 * Sets alarms through AlarmManager and, as their broadcast receiver, turns each firing into a
 * notification. Each of the three timer codes serves as the PendingIntent request code, the extra
 * read in onReceive, the index into MESSAGES and the notification id, so one code ties scheduling,
 * cancelling and the shown text together. The daily timer repeats, while the two day-based timers
 * fire once.
 */
package com.valberia.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Calendar;

/**
 * Schedules the game's reminder alarms and posts a notification when one fires. Each timer has its
 * own request code, so registering a timer again replaces it and cancelling one leaves the others.
 */
public class ReminderTimers extends BroadcastReceiver {

    /**
     * These codes must stay 0, 1 and 2 because onReceive indexes MESSAGES with them.
     */
    private static final int NINE_PM_TIMER = 0;
    private static final int SEVEN_DAY_TIMER = 1;
    private static final int TRAVEL_BACK_TIMER = 2;

    /**
     * Extra key carrying the timer code from the alarm intent to onReceive.
     */
    private static final String EXTRA_TIMER = "timer";
    private static final String CHANNEL_ID = "reminders";
    /**
     * Notification text per timer, indexed by its request code.
     */
    private static final String[] MESSAGES = {
            "Your daily bonus is waiting. Come and play!",
            "We miss you! Come back and play again.",
            "Time to travel back and continue your adventure!"
    };

    /**
     * Repeats every day at the given hour of the day, starting today or, once that hour has
     * passed, tomorrow.
     */
    public static void registerNinePMTimer(Context context, int hours) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hours);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // An hour already reached counts as passed: with hours 21, at 22:30 the first alarm is
        // tomorrow at 21:00, while at 20:00 it is today at 21:00.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        // RTC_WAKEUP uses wall-clock time and wakes the device; the alarm then repeats every
        // INTERVAL_DAY.
        alarmManager(context).setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent(context, NINE_PM_TIMER));
    }

    public static void registerSevenDayTimer(Context context, int days) {
        registerAfterDays(context, SEVEN_DAY_TIMER, days);
    }

    public static void registerTravelBackTimer(Context context, int days) {
        registerAfterDays(context, TRAVEL_BACK_TIMER, days);
    }

    public static void cancelNinePMTimer(Context context) {
        alarmManager(context).cancel(pendingIntent(context, NINE_PM_TIMER));
    }

    public static void cancelSevenDayTimer(Context context) {
        alarmManager(context).cancel(pendingIntent(context, SEVEN_DAY_TIMER));
    }

    public static void cancelTravelBackTimer(Context context) {
        alarmManager(context).cancel(pendingIntent(context, TRAVEL_BACK_TIMER));
    }

    private static void registerAfterDays(Context context, int timer, int days) {
        // INTERVAL_DAY is a long, so days is multiplied in long arithmetic; 7 days adds
        // 604,800,000 ms to now. This is a one-shot alarm, unlike the nine-PM one.
        alarmManager(context).set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + days * AlarmManager.INTERVAL_DAY, pendingIntent(context, timer));
    }

    private static AlarmManager alarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    private static PendingIntent pendingIntent(Context context, int timer) {
        Intent intent = new Intent(context, ReminderTimers.class).putExtra(EXTRA_TIMER, timer);
        // The same context, class and request code give a matching PendingIntent, since extras are
        // ignored in matching, so cancel finds the alarm set earlier and FLAG_UPDATE_CURRENT
        // rewrites the extra of an existing one.
        return PendingIntent.getBroadcast(context, timer, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra falls back to code 0, so such a broadcast shows the nine-PM message.
        int timer = intent.getIntExtra(EXTRA_TIMER, NINE_PM_TIMER);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8 notifications need a channel; creating one whose id already exists
            // leaves the existing channel in place.
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Reminders", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // Tapping the notification opens the game.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        builder.setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(MESSAGES[timer])
                .setContentIntent(PendingIntent.getActivity(context, timer, launch, PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true);
        // Using the timer code as id means a second firing of the same timer replaces its earlier
        // notification instead of adding one.
        notificationManager.notify(timer, builder.build());
    }
}
