/*
 * Handles the faraj alarm broadcast. On first use it injects a scheduler, the preference store and
 * analytics. It reschedules before anything else, so the early returns that follow never stop the
 * next alarm. For the alarm action with the feature enabled, it checks audio state and then either
 * starts the playback service or shows the reminder notification.
 */
package ir.quatalix.app.feature.faraj

import analytics.Analytics
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import app.bind.AppComponent
import app.bind.analyticsProvider
import app.bind.farajAlarmSchedulerProvider
import app.bind.preferenceStoreProvider
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager as ComponentLookup
import app.faraj.FarajAlarmScheduler
import app.faraj.FarajEntryPoint
import app.faraj.FarajNotifications
import app.notifications.FeatureFlag
import app.notifications.PreferenceStore

class FarajAlarmReceiver : BroadcastReceiver() {

    lateinit var scheduler: FarajAlarmScheduler

    lateinit var prefs: PreferenceStore

    /**
     * Used only after the playback service starts without throwing.
     */
    lateinit var analytics: Analytics

    @Volatile
    @JvmField
    var initialized = false

    @JvmField
    val lock = Any()

    // Double-checked injection of dependencies from the app component
    fun inject(context: Context, intent: Intent) {
        if (initialized) return
        synchronized(lock) {
            // Checked again under the lock so threads racing past the first check inject only
            // once.
            if (initialized) return
            val entryPoint = ComponentLookup.generatedComponent(context) as FarajEntryPoint
            val component = entryPoint as AppComponent
            scheduler = component.farajAlarmSchedulerProvider.get()
            prefs = component.preferenceStoreProvider.get()
            analytics = component.analyticsProvider.get()
            // Set after all three fields are assigned, so the unlocked check never sees partial
            // injection.
            initialized = true
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        inject(context, intent)

        // Reschedule the alarm
        scheduler.schedule()

        // Any other action only reschedules.
        if (intent.action == "ir.quatalix.app.FARAJ_ALARM") {
            val flag = prefs.settingsFor(FeatureFlag.FARAJ)
            if (!flag.enabled) return

            // Auto-play only when no call is in progress and no other audio is playing;
            // otherwise show the reminder notification instead.
            val am = context.getSystemService(AudioManager::class.java)
            // A missing AudioManager counts as busy, and so does any mode other than normal, such
            // as in-call or ringtone.
            val otherAudio = am == null || am.mode != AudioManager.MODE_NORMAL || am.isMusicActive
            if (otherAudio) {
                FarajNotifications.showReminderNotification(context)
                return
            }

            // If the playback service can't be started, fall back to the reminder notification.
            try {
                val serviceIntent = Intent(context, FarajPlaybackService::class.java)
                // From Android O on, a service started from the background must be started as a
                // foreground service.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    context.startForegroundService(serviceIntent)
                } else {
                    context.startService(serviceIntent)
                }
                // Logged only when the start call returned without throwing.
                analytics.logEvent(mapOf("source" to "alarm"))
            } catch (e: Exception) {
                // Catches any exception from the start calls, including background-start
                // restrictions, and the user still gets a reminder.
                FarajNotifications.showReminderNotification(context)
            }
        }
    }
}
