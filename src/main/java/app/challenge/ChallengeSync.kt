package app.challenge

import app.auth.ApiService
import app.auth.AuthResult
import app.auth.AuthSuccess
import app.auth.safeApiCall
import ir.quatalix.app.core.network.ChallengeParticipantsDto
import ir.quatalix.app.core.network.ChallengeResponse
import ir.quatalix.app.feature.challenge.ChallengeEvent
import kotlinx.serialization.json.Json

/**
 * The challenge endpoints, and the event the challenge reminders are set from: every challenge read
 * stores the reminder of a challenge the user is registered in and re-arms the alarms.
 */
class ChallengeSync(
    val api: ApiService,
    val json: Json,
    private val scheduler: ChallengeReminderScheduler,
) {
    /** The current challenge, or the one with [id], with this user's standing in it. */
    suspend fun getChallenge(id: String? = null): AuthResult<ChallengeResponse> =
        safeApiCall(json) { FetchChallengeResponseCoroutine(id, this).invoke() }.also { result ->
            if (result is AuthSuccess) storeEvent(result.value)
        }

    /** The participant roster of challenge [id]. */
    suspend fun getParticipants(id: String): AuthResult<ChallengeParticipantsDto> =
        safeApiCall(json) { FetchParticipantsCoroutine(this, id).invoke() as ChallengeParticipantsDto }

    /** Reads the challenge (the current one for a null [id]) so that its reminder event is stored. */
    suspend fun sync(id: String?) {
        getChallenge(id)
    }

    /**
     * Stores the challenge's reminder as the event when the user's registration stands and the
     * challenge has a reminder time; an answer about the stored challenge without one removes it.
     * An answer about another challenge leaves the stored event alone.
     */
    private fun storeEvent(response: ChallengeResponse) {
        val challenge = response.challenge
        val reminderAt = challenge?.reminderAt
        val editor = scheduler.preferences.edit()
        if (challenge != null && reminderAt != null && response.me?.status in REGISTERED) {
            val event = ChallengeEvent(challenge.id, challenge.title, reminderAt, challenge.reminderText, challenge.reminderLink)
            editor.putString(KEY_EVENT, json.encodeToString(ChallengeEvent.serializer(), event))
        } else if (challenge != null && scheduler.readStoredEvent()?.id == challenge.id) {
            editor.remove(KEY_EVENT)
        } else {
            return
        }
        editor.apply()
        scheduler.schedule()
    }

    private companion object {
        /** The key ChallengeReminderScheduler reads the event from. */
        const val KEY_EVENT = "event"

        /** A registration in its grace period, waiting for the admin, or approved. */
        val REGISTERED = setOf("GracePeriod", "PendingAdmin", "Approved")
    }
}
