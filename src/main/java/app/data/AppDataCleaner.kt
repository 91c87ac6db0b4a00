/*
 * Wipes the app's stored data across several stores in one call and resets each store's in-memory
 * state to match. clearAllData deletes the files in two cache directories and the roster folder
 * and clears each store's preferences. It then republishes defaults and reschedules reminders, so
 * observers and schedulers see the emptied state.
 */
package app.data

import app.auth.DiskCache as AuthDiskCache
import app.challenge.ChallengeReminderScheduler
import app.core.tasks.NamazSyncRepository
import app.core.tasks.NamazSyncState
import app.alriren.HifzProgressRepository
import app.plans.reminder.RosterPdfBuilder
import charity.CharityStore
import java.io.File

class AppDataCleaner(
    val cache: DiskCache,
    val offline: AuthDiskCache,
    val local: PlanLocalStore,
    val pdf: RosterPdfBuilder,
    val challengeReminder: ChallengeReminderScheduler,
    val namaz: NamazSyncRepository,
    val hifz: HifzProgressRepository,
    val charity: CharityStore
) {

    fun clearAllData() {
        cache.directory.listFiles()?.forEach { it.delete() }
        offline.directory.listFiles()?.forEach { it.delete() }
        local.preferences.edit().clear().apply()
        // The preferences were just cleared, so these reads return their defaults and settingsFlow
        // gets enabled true at 20:00.
        val prefs = local.preferences
        val enabled = prefs.getBoolean("reminder_enabled", true)
        val hour = prefs.getInt("reminder_hour", 20)
        val minute = prefs.getInt("reminder_minute", 0)
        local.settingsFlow.value = ReminderSettings(hour, minute, enabled)
        val rosterDir = File(pdf.context.cacheDir, "rosters")
        rosterDir.mkdirs()
        rosterDir.deleteRecursively()
        challengeReminder.preferences.edit().clear().apply()
        challengeReminder.schedule()
        namaz.prefs.edit().clear().apply()
        namaz.items.value = namaz.initialItems()
        namaz.syncState.value = NamazSyncState.SYNCED
        // Any pending debounced sync job is cancelled first, under the repository lock and then
        // the debouncer lock, before prefs and in-memory progress are reset.
        synchronized(hifz) {
            val debouncer = hifz.syncDebouncer
            synchronized(debouncer) {
                debouncer.job?.cancel(null)
            }
            hifz.prefs.edit().clear().apply()
            hifz.progress.value = emptyMap()
            hifz.progressCache = emptyMap()
            hifz.scheduler.get().schedule()
        }
        synchronized(charity) {
            val debouncer = charity.syncDebouncer
            synchronized(debouncer) {
                debouncer.job?.cancel(null)
            }
            charity.prefs.edit().clear().apply()
            // State is reread from the just-cleared prefs rather than set directly.
            charity.state.value = charity.readState()
        }
    }
}
