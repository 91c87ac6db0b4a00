/*
 * Stateless wrappers over NotificationManager and AlarmManager. From Android 8.0 a notification
 * shows only on an existing channel, so createChannel should run with the same id before a builder
 * from createNotificationBuilder is posted through showNotification. The PendingIntent from
 * createLaunchIntent can serve as a notification's tap target, and cancelAlarm removes an alarm
 * set with a matching one.
 */
package app.notifications

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import ir.quatalix.R
import java.time.LocalDateTime
import java.time.ZoneId

/** Channels, notifications that open a link in the app, and the alarms that trigger them. */
object NotificationHelper {
    fun createChannel(context: Context, channelId: String, channelName: String) {
        // Channels exist only from API 26; older versions post without one and ignore the id.
        if (Build.VERSION.SDK_INT < 26) return
        val manager = context.getSystemService(NotificationManager::class.java)
        // Calling this again with the same id keeps the user's importance choice and only updates
        // the name.
        manager.createNotificationChannel(NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT))
    }

    /**
     * Auto-cancel removes the notification once it is tapped.
     */
    fun createNotificationBuilder(context: Context, channelId: String): NotificationCompat.Builder =
        NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setAutoCancel(true)

    /** Opens MainActivity with [route] as its "link" extra. */
    fun createLaunchIntent(requestCode: Int, context: Context, route: String): PendingIntent {
        val intent = Intent().setClassName(context.packageName, "ir.quatalix.app.MainActivity")
            .putExtra("link", route)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Extras take no part in matching, so with FLAG_UPDATE_CURRENT a second intent under the
        // same request code overwrites the first one's link; FLAG_IMMUTABLE is required from API
        // 31.
        return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    fun showNotification(context: Context, id: Int, notification: Notification) {
        context.getSystemService(NotificationManager::class.java).notify(id, notification)
    }

    /** Wakes the device at [at], local time; exact where the app may set exact alarms. */
    fun scheduleAlarm(context: Context, at: LocalDateTime, operation: PendingIntent) {
        val alarms = context.getSystemService(AlarmManager::class.java)
        // For example, 20:00 in a UTC+3:30 zone becomes 16:30 UTC as epoch milliseconds.
        val millis = at.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        // From API 31 exact alarms need the user's grant; without it the inexact call may fire
        // late but still wakes from Doze.
        if (Build.VERSION.SDK_INT >= 31 && !alarms.canScheduleExactAlarms()) {
            alarms.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, millis, operation)
        } else {
            alarms.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, millis, operation)
        }
    }

    fun cancelAlarm(context: Context, operation: PendingIntent) {
        // Removes any alarm whose PendingIntent matches: same request code and an equal intent,
        // extras ignored.
        context.getSystemService(AlarmManager::class.java).cancel(operation)
    }
}
