package app.challenge

import ir.quatalix.app.core.network.ChallengeParticipantsDto
import ir.quatalix.app.core.network.ChallengeStatusDto
import kotlinx.coroutines.flow.update
import app.auth.ApiSupport
import app.auth.AuthFailure
import app.auth.AuthSuccess

// On success hides the form, clears the busy flag and applies an empty status;
// failures go to the shared error handler.
internal suspend fun ChallengeViewModel.loadChallenge(id: String) {
    val response = ApiSupport.safeApiCall(repo.json, FetchChallengeResponseCoroutine(repo, id, null, 0))
    when (response) {
        is AuthSuccess -> {
            state.update { it.copy(showForm = false, busy = false) }
            // The response body is not used here; an empty status is applied together with
            // whatever challenge the state already holds.
            applyStatus(state.value.challenge, ChallengeStatusDto())
        }
        is AuthFailure -> handleAction(this, response.error)
    }
}

// Stores the fetched participants in the UI state; failures are ignored.
internal suspend fun ChallengeViewModel.refreshChallenge(id: String) {
    val response = ApiSupport.safeApiCall(repo.json, FetchChallengeResponseCoroutine(repo, id, null, 2))
    if (response is AuthSuccess) {
        (response.value as ChallengeParticipantsDto?)?.let { p -> state.update { it.copy(participants = p) } }
    }
}
