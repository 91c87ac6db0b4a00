/*
 * Turns a broadcast into a challenge notification. It loads the stored event from the scheduler
 * and stops if there is no event or the challenge feature is disabled. The intent action then
 * picks the body and the link. The heads-up action gets a body naming the reminder time and the
 * fixed challenge route. Any other action gets the event's own text and link. Both cases post
 * under one channel and one notification id.
 */
package ir.quatalix.app.feature.challenge

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.challenge.ChallengeReminderScheduler
import dagger.hilt.android.AndroidEntryPoint
import platform.android.DigitUtils
import ir.quatalix.R
import java.time.OffsetDateTime
import java.time.ZoneId
import javax.inject.Inject
import app.social.LocaleManager
import app.notifications.FeatureFlag
import app.notifications.NotificationHelper
import app.notifications.PreferenceStore
import app.bind.appComponent
import app.bind.inject

/**
 * Shows the stored challenge event as a notification: the event's own text, or, for the heads-up
 * action, a heads-up naming the event's reminder time.
 */
@AndroidEntryPoint
class ChallengeReminderReceiver : BroadcastReceiver() {
    @Inject lateinit var scheduler: ChallengeReminderScheduler

    @Inject lateinit var prefs: PreferenceStore

    override fun onReceive(context: Context, intent: Intent) {
        appComponent(context).inject(this)
        val event = scheduler.readStoredEvent() ?: return
        val id = event.id
        // The event is read before the feature check, but either a missing event or a disabled
        // flag ends the call with nothing shown.
        if (!prefs.settingsFor(FeatureFlag.CHALLENGE).enabled) return

        val isHeadsUp = intent.action == "ir.quatalix.app.CHALLENGE_HEADS_UP"
        val body = if (isHeadsUp) {
            // If reminderAt can't be parsed, this is null, so the time string becomes empty and
            // the heads-up text carries no time.
            val baseTime = runCatching { OffsetDateTime.parse(event.reminderAt).toInstant() }.getOrNull()
            // The instant is shown in the device zone: for example, 18:30 at offset +00:00 becomes
            // "22:00" in a +03:30 zone.
            val hmStr = baseTime?.atZone(ZoneId.systemDefault())?.toLocalDateTime()?.let {
                "%02d:%02d".format(it.hour, it.minute)
            }.orEmpty()
            context.getString(
                R.string.challenge_heads_up,
                DigitUtils.localizeDigits(hmStr, LocaleManager.currentEdition().language)
            )
        } else {
            if (event.text.isBlank()) context.getString(R.string.challenge_event_default) else event.text
        }

        // The heads-up ignores the event's own link and always opens the challenge route for its
        // id.
        val link = if (isHeadsUp) {
            "/challenge/$id"
        } else {
            event.link?.takeIf { !it.isBlank() } ?: "/challenge/$id"
        }

        val channelName = context.getString(R.string.challenge_channel)
        NotificationHelper.createChannel(
            context,
            CHALLENGE_CHANNEL_ID,
            channelName
        )

        val builder = NotificationHelper.createNotificationBuilder(context, CHALLENGE_CHANNEL_ID).apply {
            setContentTitle(event.title)
            setContentText(body)
            setStyle(NotificationCompat.BigTextStyle().bigText(body))
            setContentIntent(NotificationHelper.createLaunchIntent(HEADS_UP_NOTIFICATION_ID, context, link))
            setAutoCancel(true)
        }
        NotificationHelper.showNotification(context, HEADS_UP_NOTIFICATION_ID, builder.build())
    }

    private companion object {
        /** Shared by the event notification and the heads-up, so each replaces the other. */
        const val HEADS_UP_NOTIFICATION_ID = 4001

        /** Notification channel for challenge reminders. */
        const val CHALLENGE_CHANNEL_ID = "challenge_reminders"
    }
}
