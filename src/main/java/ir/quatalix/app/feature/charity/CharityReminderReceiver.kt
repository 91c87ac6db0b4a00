/*
 * Handles the charity reminder broadcast. On first use it takes a reminder scheduler and a
 * preference store from the app component. For the reminder action, and only while the charity
 * flag is enabled, it creates the notification channel and posts a notification that opens the
 * charity route when tapped. It then always calls the scheduler again, whatever the action or
 * flag, so each run sets up the next reminder. inject has to run before either lateinit field is
 * read.
 */
package ir.quatalix.app.feature.charity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.bind.AppComponent
import app.bind.charityReminderSchedulerProvider
import app.bind.preferenceStoreProvider
import charity.CharityEntryPoint
import charity.CharityReminderScheduler
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager as ComponentLookup
import ir.quatalix.R
import app.notifications.FeatureFlag
import app.notifications.NotificationHelper
import app.notifications.PreferenceStore

class CharityReminderReceiver : BroadcastReceiver() {

    /**
     * Assigned only inside inject; reading it before inject has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var scheduler: CharityReminderScheduler

    lateinit var prefs: PreferenceStore

    /**
     * Volatile, so a thread that reads true also sees the field values assigned before it was set.
     */
    @Volatile
    @JvmField
    var initialized = false

    @JvmField
    val lock = Any()

    // Double-checked injection of dependencies from the app component
    fun inject(context: Context, intent: Intent) {
        // Fast path that skips the lock once injection is done.
        if (initialized) return
        synchronized(lock) {
            // Checked again under the lock so two threads that both passed the first check don't
            // resolve the component twice.
            if (initialized) return
            val entryPoint = ComponentLookup.generatedComponent(context) as CharityEntryPoint
            val component = entryPoint as AppComponent
            scheduler = component.charityReminderSchedulerProvider.get()
            prefs = component.preferenceStoreProvider.get()
            // Set last, so initialized becomes true only after both fields are assigned.
            initialized = true
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        inject(context, intent)

        // Other actions post nothing but still reach the schedule call below.
        if (intent.action == "ir.quatalix.app.CHARITY_REMINDER") {
            val flag = prefs.settingsFor(FeatureFlag.CHARITY)
            if (flag.enabled) {
                val channelName = context.getString(R.string.charity_channel)
                // The channel is created before the builder refers to its id.
                NotificationHelper.createChannel(
                    context = context,
                    channelId = "charity_reminders",
                    channelName = channelName
                )
                val notification = NotificationHelper.createNotificationBuilder(
                    context = context,
                    channelId = "charity_reminders"
                ).apply {
                    setContentTitle(context.getString(R.string.charity_notif_title))
                    setContentText(context.getString(R.string.charity_notif_body))
                    // 4101 serves as the pending intent request code here and as the notification
                    // id below.
                    setContentIntent(
                        NotificationHelper.createLaunchIntent(
                            requestCode = 4101,
                            context = context,
                            route = "/charity"
                        )
                    )
                    // Dismisses the notification when the user taps it.
                    setAutoCancel(true)
                }.build()
                NotificationHelper.showNotification(
                    context = context,
                    id = 4101,
                    notification = notification
                )
            }
        }

        // Runs even when the action differs or the flag is disabled, so those cases still keep the
        // reminder chain going.
        scheduler.schedule()
    }
}
