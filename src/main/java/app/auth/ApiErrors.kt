package app.auth

/** No answer: the request failed on the way (no network, timeout). */
object NetworkError : ApiError
/** A failure that is neither HTTP nor I/O. */
data class UnknownError(val cause: Throwable) : ApiError
/** 401 without a known code. */
object Unauthorized : ApiError
object InvalidPhone : ApiError
data class ResendTooSoon(val retryAfterSeconds: Int?) : ApiError
object SmsSendFailed : ApiError
object ChallengeNotActive : ApiError
object TooManyAttempts : ApiError
data class InvalidCode(val attemptsLeft: Int?) : ApiError
object GracePeriodOver : ApiError
object UserBlocked : ApiError
object NotParticipant : ApiError
object AlreadyRegistered : ApiError
object RegistrationClosed : ApiError
object InvalidRefreshToken : ApiError
object OtpNotFound : ApiError
object InvalidGoogleToken : ApiError
object GoogleLoginDisabled : ApiError
object NotFound : ApiError
