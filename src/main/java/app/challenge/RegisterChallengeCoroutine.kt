/*
 * Adapts a registration request into a call through ApiSupport.safeApiCall, using the view model's
 * repo.
 */
package app.challenge

import app.auth.ApiSupport
import ir.quatalix.app.core.network.ChallengeRegistrationRequest

class RegisterChallengeCoroutine(
    private val viewModel: ChallengeViewModel,
    private val variant: Int
) {
    suspend fun invoke(challengeId: String, request: ChallengeRegistrationRequest): Any {
        val repo = viewModel.repo
        // Variant 0, used by register, is passed on as 1, and any other variant is passed on as 0.
        return ApiSupport.safeApiCall(repo.json, RegisterChallengeAction(repo, challengeId, request, if (variant == 0) 1 else 0))
    }
}
