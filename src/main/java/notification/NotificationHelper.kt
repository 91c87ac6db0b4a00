package notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import ir.quatalix.R
import ir.quatalix.data.models.ActionModel

/**
 * The older app's notifications: a reminder or a push with its title and text that opens
 * [actionUrl] through ActionModel (or the app's default screen without one), on a channel per
 * [topic]; with [playSound] it sounds and vibrates, else it only lights.
 */
object NotificationHelper {
    fun showNotification(context: Context, title: String?, message: String?, actionUrl: String?, topic: String?, notificationId: Int, playSound: Boolean) {
        val channelId = topic ?: "Quatalix"
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(NotificationChannel(channelId, channelId.substringAfterLast('/'), NotificationManager.IMPORTANCE_DEFAULT))
        val action = if (actionUrl.isNullOrEmpty()) ActionModel("", null).getDefaultActionIntent(context)
        else ActionModel(actionUrl, null).getActionIntent(context)
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification_status_bar)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setAutoCancel(true)
            .setWhen(System.currentTimeMillis())
            .setGroup("Quatalix")
            .setDefaults(if (playSound) NotificationCompat.DEFAULT_ALL else NotificationCompat.DEFAULT_LIGHTS)
            .setContentIntent(PendingIntent.getActivity(context, notificationId, action, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        manager.notify(notificationId, builder.build())
    }
}
