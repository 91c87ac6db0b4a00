package app.challenge

import ir.quatalix.app.core.network.ChallengeResponse
import ve.p_2
import ve.q0_2

class FetchChallengeResponseCoroutine(
    private val challengeId: String?,
    private val sync: ChallengeSync,
) {
    suspend fun invoke(): ChallengeResponse {
        // A null id fetches the current challenge; otherwise the detail for that id is fetched.
        return if (challengeId == null) sync.api.getChallenge() else sync.api.getChallengeDetail(challengeId)
    }
}

class CancelRegistrationCoroutine(
    private val sync: ChallengeSync,
    private val challengeId: String,
) {
    suspend fun invoke() {
        val response: q0_2 = sync.api.cancelRegistration(challengeId)
        // An unsuccessful HTTP status is raised as an exception.
        if (!response.a.e()) throw p_2(response)
    }
}

class FetchParticipantsCoroutine(
    private val sync: ChallengeSync,
    private val challengeId: String,
) {
    suspend fun invoke(): Any? {
        // The API result is returned unchanged.
        return sync.api.getParticipants(challengeId)
    }
}
