/*
 * Rebuilds the reminder alarm from the progress repository's current value each time schedule()
 * runs; with the flag off, it only cancels.
 */
package app.alriren

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.notifications.FeatureFlag
import app.notifications.NotificationHelper
import app.notifications.PreferenceStore
import app.notifications.ReminderScheduler
import ir.quatalix.app.feature.hifz.HifzReminderReceiver
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * Schedules the hifz reminder by setting one alarm at the earliest pending
 * Leitner `unlockAt` among verses below box 6, while the Leitner flag is on.
 */
class HifzReminderScheduler(
    private val context: Context,
    private val store: HifzProgressRepository,
    private val prefs: PreferenceStore
) : ReminderScheduler {

    override fun schedule() {
        // Request code 0 with the same receiver and action yields the same PendingIntent on every
        // call, so the cancel reaches any alarm set by an earlier call. FLAG_IMMUTABLE is required
        // on newer Android versions.
        val pi = PendingIntent.getBroadcast(
            context, 0,
            Intent(context, HifzReminderReceiver::class.java)
                .setAction("ir.quatalix.app.HIFZ_REMINDER"),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // Always clear any pending alarm before re-arming.
        NotificationHelper.cancelAlarm(context, pi)
        if (prefs.settingsFor(FeatureFlag.LEITNER).enabled) {
            val progress = store.progress.value
            val now = System.currentTimeMillis()
            // Past unlocks and box 6 or higher are skipped. With now 1000 and entries (box 2,
            // 1500), (box 6, 1200) and (box 3, 900), the alarm time is 1500. With no match, the
            // result is null and no alarm is set.
            val earliest = progress.values
                .filter { it.box < 6 && it.unlockAt > now }
                .minOfOrNull { it.unlockAt }

            if (earliest != null) {
                // Epoch milliseconds are converted to local wall time in the device's current
                // zone.
                NotificationHelper.scheduleAlarm(context,
                    LocalDateTime.ofInstant(Instant.ofEpochMilli(earliest), ZoneId.systemDefault()),
                    pi)
            }
        }
    }

    companion object {

    }
}
