package alarms

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import ir.quatalix.data.local.AppPref
import ir.quatalix.services.AudioPlayerService

/**
 * The older app's prayer alarms. Its one prayer time is the daily prayer (dua) for the Saviour:
 * while it is on, an alarm at its time starts AudioPlayerService, which plays it and sets the next
 * day's alarm through rescheduleAll; while it is off there is none. Its settings keep no adhan or
 * iqama time, so those two set no alarm.
 */
object PrayerAlarmScheduler {
    private const val DUA_REQUEST_CODE = 313

    @JvmStatic
    fun rescheduleAll(context: Context) {
        scheduleAdhan(context)
        scheduleDuaAlarm(context)
        scheduleIqama(context)
    }

    @JvmStatic
    fun scheduleAdhan(context: Context) {
    }

    @JvmStatic
    fun scheduleIqama(context: Context) {
    }

    @JvmStatic
    fun scheduleDuaAlarm(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, AudioPlayerService::class.java).setAction("START")
        val operation = PendingIntent.getForegroundService(context, DUA_REQUEST_CODE, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        alarmManager.cancel(operation)
        if (AppPref.isSaviorPrayNotificationEnabled) {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, AppPref.getSaviorPrayNotificationNextTime(), operation)
        }
    }
}
