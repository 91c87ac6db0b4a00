package app.challenge

import ir.quatalix.app.core.network.ChallengeRegistrationRequest
import ir.quatalix.app.core.network.ChallengeStatusDto

/** Sends the registration form: [kind] 1 registers (POST), any other kind edits the registration (PUT). */
class RegisterChallengeAction(
    private val sync: ChallengeSync,
    private val challengeId: String,
    private val request: ChallengeRegistrationRequest,
    private val kind: Int,
) : suspend () -> ChallengeStatusDto {
    override suspend fun invoke(): ChallengeStatusDto =
        if (kind == 1) {
            sync.api.registerChallenge(challengeId, request)
        } else {
            sync.api.updateChallengeRegistration(challengeId, request)
        }
}
