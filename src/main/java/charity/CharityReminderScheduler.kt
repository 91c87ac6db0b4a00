/*
 * Schedules a daily charity reminder alarm from the user's feature settings. It cancels any alarm
 * for the same broadcast first, so a disabled setting leaves the earlier alarm cancelled.
 */
package charity

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.notifications.FeatureFlag
import app.notifications.NotificationHelper
import app.notifications.PreferenceStore
import app.notifications.ReminderScheduler
import java.time.LocalDateTime

class CharityReminderScheduler(
    private val context: Context,
    private val prefs: PreferenceStore,
) : ReminderScheduler {
    override fun schedule() {
        val intent = Intent().setClassName(context, "ir.quatalix.app.feature.charity.CharityReminderReceiver").setAction("ir.quatalix.app.CHARITY_REMINDER")
        val pending = PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        NotificationHelper.cancelAlarm(context, pending)
        val settings = prefs.settingsFor(FeatureFlag.CHARITY)
        if (!settings.enabled) return

        val now = LocalDateTime.now()
        val scheduled = now.toLocalDate()
            .atTime(settings.hour, settings.minute)
            .let { if (it.isAfter(now)) it else it.plusDays(1) }
        NotificationHelper.scheduleAlarm(context, scheduled, pending)
    }

    companion object
}
