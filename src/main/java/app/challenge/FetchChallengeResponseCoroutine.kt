/*
 * Wraps single challenge API calls in small callable objects. One fetches a challenge, the default
 * one when no id is given and otherwise by id. One deletes the user's registration and raises a
 * non-successful status as an exception. One fetches the participant list.
 */
package app.challenge

import ir.quatalix.app.core.network.ChallengeResponse
import retrofit2.HttpException
import retrofit2.Response

class FetchChallengeResponseCoroutine(
    private val challengeId: String?,
    private val sync: ChallengeSync,
) {
    suspend fun invoke(): ChallengeResponse {
        // A null id calls the endpoint that takes no challenge id.
        return if (challengeId == null) sync.api.getChallenge() else sync.api.getChallengeDetail(challengeId)
    }
}

class CancelRegistrationCoroutine(
    private val sync: ChallengeSync,
    private val challengeId: String,
) {
    suspend fun invoke() {
        val response: Response<Unit> = sync.api.deleteChallengeRegistration(challengeId)
        // An unsuccessful HTTP status is raised as an exception.
        if (!response.isSuccessful) throw HttpException(response)
    }
}

class FetchParticipantsCoroutine(
    private val sync: ChallengeSync,
    private val challengeId: String,
) {
    suspend fun invoke(): Any? {
        return sync.api.getChallengeParticipants(challengeId)
    }
}
