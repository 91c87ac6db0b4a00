package app.faraj

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.notifications.FeatureFlag
import app.notifications.NotificationHelper
import app.notifications.PreferenceStore
import app.notifications.ReminderScheduler
import java.time.LocalDateTime

/**
 * Arms the daily faraj alarm at the user's FARAJ reminder time. The receiver re-arms it on every
 * broadcast, so one alarm is pending at a time.
 */
class FarajAlarmScheduler(
    private val context: Context,
    private val prefs: PreferenceStore,
) : ReminderScheduler {
    override fun schedule() {
        val intent = Intent().setClassName(context, "ir.quatalix.app.feature.faraj.FarajAlarmReceiver").setAction(ACTION_ALARM)
        val pending = PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        // Cancelled first, so a disabled reminder leaves no alarm and rescheduling never stacks one.
        NotificationHelper.cancelAlarm(context, pending)
        val settings = prefs.settingsFor(FeatureFlag.FARAJ)
        if (!settings.enabled) return

        // Today at the chosen time, or tomorrow when that time is not still ahead.
        val now = LocalDateTime.now()
        val next = now.toLocalDate()
            .atTime(settings.hour, settings.minute)
            .let { if (it.isAfter(now)) it else it.plusDays(1) }
        NotificationHelper.scheduleAlarm(context, next, pending)
    }

    companion object {
        /** The action FarajAlarmReceiver plays the prayer for. */
        const val ACTION_ALARM = "ir.quatalix.app.FARAJ_ALARM"
    }
}
