package alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import ir.quatalix.data.local.AppPref;
import ir.quatalix.data.local.ToolsPreferences;
import ir.quatalix.data.local.UserInfoPref;
import ir.quatalix.receivers.ShowDonationReminderBroadcastReceiver;
import ir.quatalix.receivers.ShowEndPlanBroadcastReceiver;
import ir.quatalix.receivers.ShowHadithBroadcastReceiver;
import ir.quatalix.receivers.ShowReminderBroadcastReceiver;
import ir.quatalix.receivers.ShowZiaratAshuraReminderBroadcastReceiver;

/**
 * The older app's daily alarms, one per receiver, each set (or replaced) at the next time its
 * settings give: the plan reminder, the hadith ("message") check, the plan-end check, the Ziarat
 * Ashura reminder while a next time is stored, and the donation reminder while it is on.
 */
public final class AlarmScheduler {
    private AlarmScheduler() {
    }

    public static void scheduleNotifications(Context context) {
        set(context, ShowReminderBroadcastReceiver.class, 12123, AppPref.INSTANCE.getNotificationNextTime());
    }

    public static void scheduleMessageCheck(Context context) {
        set(context, ShowHadithBroadcastReceiver.class, 121212, AppPref.INSTANCE.getNotificationHadithNextTime());
    }

    public static void scheduleEndPlanCheck(Context context) {
        set(context, ShowEndPlanBroadcastReceiver.class, 1241125, AppPref.INSTANCE.getNotificationEndPlanTime());
    }

    public static void scheduleZiaratAshura(Context context) {
        set(context, ShowZiaratAshuraReminderBroadcastReceiver.class, 12125, UserInfoPref.INSTANCE.getNotificationZiaratAshuraReminderTime());
    }

    public static void scheduleReminders(Context context) {
        set(context, ShowDonationReminderBroadcastReceiver.class, 12312,
                ToolsPreferences.INSTANCE.isDonationReminderEnabled() ? ToolsPreferences.INSTANCE.getDonationReminderNotificationNextTime() : null);
    }

    /** Without a time, the receiver's alarm is taken away. */
    private static void set(Context context, Class<?> receiver, int requestCode, Long at) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent operation = PendingIntent.getBroadcast(context, requestCode, new Intent(context, receiver),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.cancel(operation);
        if (at != null) {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, at, operation);
        }
    }
}
