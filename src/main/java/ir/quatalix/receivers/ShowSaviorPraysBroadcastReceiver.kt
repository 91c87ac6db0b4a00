/*
 * Handles a broadcast by posting a silent "Pray" notification, then hands control to
 * PrayerAlarmScheduler. Both the notification tap and its play action open an activity through
 * PendingIntents built from ActionModel intents for the same deep-link string. On API 26 and up
 * the channel is created just before posting. After posting, the scheduler's adhan, dua and iqama
 * calls run in that order, with rescheduleAll last.
 */
package ir.quatalix.receivers

import alarms.PrayerAlarmScheduler
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import ir.quatalix.R
import ir.quatalix.data.models.ActionModel

class ShowSaviorPraysBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // A fixed id means each broadcast replaces the previous notification of this id rather
        // than adding another.
        val notificationId = 313133
        val title = context.getString(R.string.savior_pray_notification_title)
        val description = context.getString(R.string.savior_pray_notification_description)
        val channelID = "Pray"
        val channelName = "Pray"

        val importance = NotificationManager.IMPORTANCE_DEFAULT

        val updateCurrentRequestCode = 235
        val notificationUri = "quatalix://savior_pray".takeIf { it.isNotEmpty() }

        // FLAG_IMMUTABLE only exists from API 23, so older versions get FLAG_UPDATE_CURRENT alone.
        val actionFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

        // Request code 235 differs from the action's 12353, so the tap and action PendingIntents
        // stay separate instead of one overwriting the other's extras under FLAG_UPDATE_CURRENT.
        val contentIntent = PendingIntent.getActivity(context, updateCurrentRequestCode, notificationUri?.let { uriString ->
                ActionModel(uriString, null).getActionIntent(context)
        } ?: ActionModel("", null).getDefaultActionIntent(context),
            actionFlags)

        val mBuilder = NotificationCompat.Builder(context, channelID)

        mBuilder.setPriority(4)
        // Below API 24 this second call overrides the priority set just above.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mBuilder.setPriority(1)
        }

        mBuilder.setAutoCancel(true)
        // Notification timestamp and status bar icon
        mBuilder.setWhen(System.currentTimeMillis())
        mBuilder.setSmallIcon(R.drawable.ic_notification_status_bar)
        mBuilder.setContentTitle(title)
        mBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(description))
        mBuilder.setContentText(description)
        mBuilder.setDefaults(4)
        mBuilder.setGroup("Quatalix")
        mBuilder.setCategory("Notification")
        mBuilder.addAction(
            R.drawable.exo_icon_play,
            context.getString(R.string.play_sound),
            PendingIntent.getActivity(context, 12353,
                ActionModel(notificationUri!!, null).getActionIntent(context),
                actionFlags))

        if (contentIntent != null) {
            mBuilder.setContentIntent(contentIntent)
        }

        // The notification is posted without sound, so posting it plays nothing by itself.
        mBuilder.setSound(null)
        mBuilder.setSilent(true)
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // From API 26 a notification only shows if its channel exists, and re-creating an existing
        // channel ID just updates its name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel =
                NotificationChannel(channelID, channelName, importance)
            notificationManager.createNotificationChannel(notificationChannel)
        }
        notificationManager.notify(notificationId, mBuilder.build())
        PrayerAlarmScheduler.scheduleAdhan(context = context)
        PrayerAlarmScheduler.scheduleDuaAlarm(context = context)
        PrayerAlarmScheduler.scheduleIqama(context = context)
        PrayerAlarmScheduler.rescheduleAll(context)
    }
}
