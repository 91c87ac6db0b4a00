/*
 * Handles the review reminder broadcast: it fills its injected fields, checks the action and the
 * LEITNER setting, counts due verses in the current progress snapshot, and posts a notification
 * with that count that opens the review route. The alarm is re-scheduled at the end of every call,
 * even when the action differs, the feature is off or nothing is due.
 */
package ir.quatalix.app.feature.hifz

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.alriren.HifzProgressRepository
import app.alriren.HifzReminderScheduler
import hifz.dueVerseIds
import app.notifications.FeatureFlag
import app.notifications.NotificationHelper
import app.notifications.PreferenceStore
import app.bind.appComponent
import app.bind.inject
import dagger.hilt.android.AndroidEntryPoint
import ir.quatalix.R
import javax.inject.Inject

/**
 * BroadcastReceiver for review reminders.
 * If the user has due verses, shows a notification prompting revision.
 * Afterwards, re-schedules the reminder alarm.
 */
@AndroidEntryPoint
class HifzReminderReceiver : BroadcastReceiver() {

    @Inject lateinit var scheduler: HifzReminderScheduler
    @Inject lateinit var store: HifzProgressRepository
    @Inject lateinit var prefs: PreferenceStore

    override fun onReceive(context: Context, intent: Intent) {
        // This must run first, because the lateinit fields below, including the scheduler used at
        // the end, would throw if read before they are set.
        appComponent(context).inject(this)
        if (intent.action == "ir.quatalix.app.HIFZ_REMINDER") {
            // Only fire if LEITNER is enabled
            if (prefs.settingsFor(FeatureFlag.LEITNER).enabled) {
                val progress = store.progress.value
                val due = dueVerseIds(progress, System.currentTimeMillis(), 0)

                // With zero due verses, no channel is created and no notification is posted.
                if (due.isNotEmpty()) {
                    val channelName = context.getString(R.string.hifz_notif_channel)
                    NotificationHelper.createChannel(context, "hifz_review", channelName)
                    val locale = app.social.LocaleManager.currentEdition().digitStyle
                    // The count is converted to the current edition's digit style before it is put
                    // into the notification text.
                    val dueStr = platform.android.DigitUtils.localizeDigits(due.size.toString(), locale)
                    val text = context.getString(R.string.hifz_notif_text, dueStr)
                    val builder = NotificationHelper.createNotificationBuilder(context, "hifz_review")
                    builder.setContentTitle(context.getString(R.string.hifz_notif_title))
                    builder.setContentText(text)
                    // The same id, 4601, is used for the launch intent here and for the
                    // notification posted below.
                    builder.setContentIntent(NotificationHelper.createLaunchIntent(4601, context, "/hifz/review/all"))
                    builder.setAutoCancel(true)
                    val notification = builder.build()
                    NotificationHelper.showNotification(context, 4601, notification)
                }
            }
        }

        // Always re-schedule the reminder alarm
        scheduler.schedule()
    }

    private companion object
}
