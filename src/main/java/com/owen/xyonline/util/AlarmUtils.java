/*
 * Schedules and cancels a repeating alarm that starts a service with a given action. Both methods
 * build the same PendingIntent, so a cancel matches what start scheduled.
 */
package com.owen.xyonline.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

public class AlarmUtils {
    public static void startRepeatingService(Context context, int interval,
                                             Class<?> cls, String action) {
        final AlarmManager alarmManager =
                (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        final Intent i = new Intent(context, cls);
        i.setAction(action);
        // Cancel finds this alarm only because cancelService rebuilds an equal Intent (same class
        // and action) with the same request code 0.
        final PendingIntent pendingIntent = PendingIntent.getService(context, 00, i,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // The interval is in seconds, so 60 gives 60000 ms. The first run is due at once, and
        // ELAPSED_REALTIME does not wake a sleeping device.
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime(), 1000 * interval, pendingIntent);
    }

    public static void cancelService(Context context,
                                     Class<?> cls, String action) {
        final AlarmManager alarmManager =
                (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        final Intent i = new Intent(context, cls);
        i.setAction(action);
        final PendingIntent pendingIntent = PendingIntent.getService(context, 00, i,
                PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pendingIntent);
    }
}
