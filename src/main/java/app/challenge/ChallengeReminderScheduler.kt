package app.challenge

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.notifications.FeatureFlag
import app.notifications.NotificationHelper
import app.notifications.PreferenceStore
import app.notifications.ReminderScheduler
import ir.quatalix.app.feature.challenge.ChallengeEvent
import kotlinx.serialization.json.Json
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId

/**
 * Schedules the challenge alarms from the locally stored event: one at the
 * event time and a heads-up at the user's chosen time before it. Alarm times
 * are computed in the device's current time zone.
 */
class ChallengeReminderScheduler(
    private val context: Context,
    private val prefs: PreferenceStore,
    private val json: Json
) : ReminderScheduler {

    val preferences = context.getSharedPreferences("challenge_reminder", Context.MODE_PRIVATE)

    override fun schedule() {
        // Both alarms are cancelled first. A missing event, a disabled setting or an unparsable
        // time therefore leaves no alarm set.
        val headsUpPi = pending(ACTION_HEADS_UP)
        val eventPi = pending(ACTION_EVENT)
        NotificationHelper.cancelAlarm(context, headsUpPi)
        NotificationHelper.cancelAlarm(context, eventPi)
        val ev = readStoredEvent() ?: return
        val s = prefs.settingsFor(FeatureFlag.CHALLENGE)
        if (!s.enabled) return
        // reminderAt is an absolute instant; it is converted to the device's
        // current time zone.
        val target = ev.reminderAt
            ?.let { runCatching { OffsetDateTime.parse(it).toInstant() }.getOrNull() }
            ?.atZone(ZoneId.systemDefault())
            ?.toLocalDateTime() ?: return
        val now = LocalDateTime.now()
        // Times already past are skipped rather than fired late.
        if (target.isAfter(now)) NotificationHelper.scheduleAlarm(context, target, eventPi)
        // Heads-up at the user's chosen time on the event day, or the day before
        // if that time isn't earlier than the event.
        var headsUp = target.toLocalDate().atTime(s.hour, s.minute)
        // For example, an event at 09:00 with a 20:00 setting gives 20:00 the day before. An 08:00
        // setting stays on the same day, and an equal time also moves back a day.
        if (!headsUp.isBefore(target)) headsUp = headsUp.minusDays(1)
        if (headsUp.isAfter(now)) NotificationHelper.scheduleAlarm(context, headsUp, headsUpPi)
    }

    fun readStoredEvent(): ChallengeEvent? {
        val raw = preferences.getString("event", null) ?: return null
        // Stored JSON that fails to decode is treated as no event.
        return runCatching { json.decodeFromString(ChallengeEvent.serializer(), raw) }.getOrNull()
    }

    private fun pending(action: String): PendingIntent {
        val intent = Intent().setClassName(context, "ir.quatalix.app.feature.challenge.ChallengeReminderReceiver").setAction(action)
        // The action's hash is the request code, so each action keeps its own PendingIntent and
        // rescheduling replaces it.
        return PendingIntent.getBroadcast(
            context, action.hashCode(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    companion object {
        private const val ACTION_HEADS_UP = "ir.quatalix.app.CHALLENGE_HEADS_UP"
        private const val ACTION_EVENT = "ir.quatalix.app.CHALLENGE_EVENT"
    }
}
