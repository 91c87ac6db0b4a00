package app.faraj

import android.content.Context
import app.notifications.NotificationHelper
import ir.quatalix.R

/** The faraj reminder, posted instead of playing when the phone is busy or playback can't start. */
object FarajNotifications {
    const val CHANNEL_ID = "faraj_reminders"
    const val NOTIFICATION_ID = 4201

    /** Posts the reminder; a tap opens the prayer's page. */
    fun showReminderNotification(context: Context) {
        NotificationHelper.createChannel(context, CHANNEL_ID, context.getString(R.string.faraj_channel_reminder))
        val notification = NotificationHelper.createNotificationBuilder(context, CHANNEL_ID)
            .setContentTitle(context.getString(R.string.faraj_notif_title))
            .setContentText(context.getString(R.string.faraj_notif_reminder))
            .setContentIntent(NotificationHelper.createLaunchIntent(NOTIFICATION_ID, context, "/faraj"))
            .build()
        NotificationHelper.showNotification(context, NOTIFICATION_ID, notification)
    }
}
