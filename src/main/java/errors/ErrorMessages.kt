package errors

import app.auth.AlreadyRegistered
import app.auth.ApiError
import app.auth.ChallengeNotActive
import app.auth.GoogleLoginDisabled
import app.auth.GracePeriodOver
import app.auth.InvalidCode
import app.auth.InvalidGoogleToken
import app.auth.InvalidPhone
import app.auth.NetworkError
import app.auth.NotFound
import app.auth.NotParticipant
import app.auth.OtpNotFound
import app.auth.RateLimitedError
import app.auth.RegistrationClosed
import app.auth.ResendTooSoon
import app.auth.SmsSendFailed
import app.auth.TooManyAttempts
import app.auth.Unauthorized
import app.auth.UserBlocked
import app.auth.ValidationFailed
import app.content2.StringResource
import app.social.Language
import ir.quatalix.R
import platform.android.DigitUtils

/**
 * The message shown for an API error: the mapping SignupScreens.kt writes for its own error names.
 * Counts are turned to strings and passed through localizeDigits, so they show in the user's digit
 * set. An error without a message of its own (other HTTP failures, unknown failures) gets the
 * generic one.
 */
fun mapErrorToMessage(error: ApiError, digits: Language): StringResource = when (error) {
    InvalidPhone -> StringResource(R.string.error_invalid_phone)
    is ResendTooSoon -> StringResource(
        R.string.error_resend_too_soon,
        listOf(DigitUtils.localizeDigits((error.retryAfterSeconds ?: 0).toString(), digits)),
    )
    is RateLimitedError -> StringResource(R.string.error_rate_limited)
    is InvalidCode -> {
        // When remainingAttempts is null, the message is chosen without a count instead of one
        // with an empty count.
        val remaining = error.attemptsLeft
        if (remaining != null) {
            StringResource(R.string.error_invalid_code, listOf(DigitUtils.localizeDigits(remaining.toString(), digits)))
        } else {
            StringResource(R.string.error_invalid_code_no_count)
        }
    }
    OtpNotFound -> StringResource(R.string.error_otp_not_found)
    TooManyAttempts -> StringResource(R.string.error_too_many_attempts)
    UserBlocked -> StringResource(R.string.error_user_blocked)
    SmsSendFailed -> StringResource(R.string.error_sms_send_failed)
    InvalidGoogleToken -> StringResource(R.string.error_invalid_google_token)
    GoogleLoginDisabled -> StringResource(R.string.error_google_login_disabled)
    AlreadyRegistered -> StringResource(R.string.error_already_registered)
    GracePeriodOver -> StringResource(R.string.error_grace_period_over)
    NotFound -> StringResource(R.string.error_not_found)
    ChallengeNotActive -> StringResource(R.string.error_challenge_not_active)
    RegistrationClosed -> StringResource(R.string.error_registration_closed)
    NotParticipant -> StringResource(R.string.error_not_participant)
    is ValidationFailed -> StringResource(R.string.error_validation)
    Unauthorized -> StringResource(R.string.error_session_expired)
    NetworkError -> StringResource(R.string.error_network)
    else -> StringResource(R.string.error_unknown)
}
