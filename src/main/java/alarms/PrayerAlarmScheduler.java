package alarms;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import ir.quatalix.data.local.AppPref;
import ir.quatalix.services.AudioPlayerService;

/**
 * The daily prayer for the Saviour: while it is on, an alarm at its time starts AudioPlayerService,
 * which plays it and sets the next day's alarm through rescheduleAll; while it is off there is none.
 */
public final class PrayerAlarmScheduler {
    private static final int REQUEST_CODE = 313;

    private PrayerAlarmScheduler() {
    }

    public static void rescheduleAll(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AudioPlayerService.class).setAction("START");
        PendingIntent operation = PendingIntent.getForegroundService(context, REQUEST_CODE, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.cancel(operation);
        if (AppPref.INSTANCE.isSaviorPrayNotificationEnabled()) {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, AppPref.INSTANCE.getSaviorPrayNotificationNextTime(), operation);
        }
    }
}
