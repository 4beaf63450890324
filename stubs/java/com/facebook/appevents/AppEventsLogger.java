/*
 * Stand-in for Facebook's app events SDK (a Facebook server that cannot be had here): it records
 * each event it is given in the log instead of sending it.
 */
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {
    private final String packageName;

    private AppEventsLogger(String packageName) {
        this.packageName = packageName;
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger(context.getPackageName());
    }

    public void logEvent(String eventName) {
        Log.i("AppEventsLogger", "logEvent " + eventName + " from " + packageName);
    }
}
