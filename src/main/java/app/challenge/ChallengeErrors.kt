package app.challenge

import app.auth.AlreadyRegistered
import app.auth.ApiError
import app.auth.ChallengeNotActive
import app.auth.GracePeriodOver
import app.auth.NetworkError
import app.auth.NotFound
import app.auth.NotParticipant
import app.auth.RateLimitedError
import app.auth.RegistrationClosed
import app.auth.Unauthorized
import app.auth.UserBlocked
import app.auth.ValidationFailed
import app.content2.StringResource
import ir.quatalix.R

/**
 * The message the challenge screen shows for [error] ([localeCode] is the edition's, e.g. "fa");
 * errors without a text of their own share the generic one.
 */
fun mapErrorToMessage(error: ApiError, localeCode: String): StringResource = when (error) {
    NetworkError -> StringResource(R.string.error_network)
    Unauthorized -> StringResource(R.string.error_session_expired)
    UserBlocked -> StringResource(R.string.error_user_blocked)
    RateLimitedError.INSTANCE -> StringResource(R.string.error_rate_limited)
    NotFound -> StringResource(R.string.error_not_found)
    ChallengeNotActive -> StringResource(R.string.error_challenge_not_active)
    RegistrationClosed -> StringResource(R.string.error_registration_closed)
    NotParticipant -> StringResource(R.string.error_not_participant)
    AlreadyRegistered -> StringResource(R.string.error_already_registered)
    GracePeriodOver -> StringResource(R.string.error_grace_period_over)
    is ValidationFailed -> StringResource(R.string.error_validation)
    else -> StringResource(R.string.error_unknown)
}
