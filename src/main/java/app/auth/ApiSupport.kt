package app.auth

import androidx.lifecycle.b1_2
import ir.quatalix.app.core.data.User
import ir.quatalix.app.core.network.UserDto
import java.io.IOException
import java.util.Collections
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap

internal suspend fun <T> safeApiCall(
    json: de.c_2,
    block: suspend () -> T,
): AuthResult<T> {
    return try {
        AuthSuccess(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        val error = when (e) {
            is ve.p_2 -> mapHttpError(json, e)
            is IOException -> NetworkError
            else -> UnknownError(e)
        }
        AuthFailure(error)
    }
}

private fun mapHttpError(json: de.c_2, failure: ve.p_2): ApiError {
    val bodyString = failure.b?.c?.f()
    val errorJson = bodyString
        ?.takeIf { it.isNotBlank() }
        ?.let {
            try {
                // A body that is not valid JSON yields no error object, so only the HTTP status
                // decides the result.
                de.m_2.d(json.b(it, de.n_2.a))
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    // A JSON null code counts as no code. An unrecognized code still travels in HttpError.
    val code = errorJson?.get("code")?.let { de.m_2.e(it) }?.takeUnless { it is de.v_2 }?.e()

    // A known API error code takes precedence over the HTTP status.
    errorJson?.let { mapKnownApiCode(code, it) }?.let { return it }

    // Reached only when the body has no code that mapKnownApiCode recognizes.
    return when (failure.a) {
        429 -> RateLimitedError
        401 -> Unauthorized
        else -> HttpError(failure.a, code)
    }
}

/**
 * Returns null for a missing or unrecognized code so the caller falls back to the HTTP status.
 */
private fun mapKnownApiCode(code: String?, errorJson: de.y_2): ApiError? = when (code) {
    "invalid_phone" -> InvalidPhone
    "resend_too_soon" -> ResendTooSoon(errorJson.intField("retryAfterSeconds"))
    "sms_send_failed" -> SmsSendFailed
    "challenge_not_active" -> ChallengeNotActive
    "too_many_attempts" -> TooManyAttempts
    "invalid_code" -> InvalidCode(errorJson.intField("attemptsLeft"))
    "grace_period_over" -> GracePeriodOver
    "user_blocked" -> UserBlocked
    "not_participant" -> NotParticipant
    "already_registered" -> AlreadyRegistered
    "registration_closed" -> RegistrationClosed
    "validation_failed" -> ValidationFailed(readValidationErrors(errorJson))
    "invalid_refresh_token" -> InvalidRefreshToken
    "otp_not_found" -> OtpNotFound
    "rate_limited" -> RateLimitedError
    "invalid_google_token" -> InvalidGoogleToken
    "google_unavailable", "google_login_disabled" -> GoogleLoginDisabled
    "not_found" -> NotFound
    else -> null
}

// Fields whose value is not an array of strings map to an empty list.
private fun readValidationErrors(errorJson: de.y_2): Map<String, List<String>> {
    // A missing "errors" field, or one that is not an object, yields an empty map.
    val errors = errorJson.get("errors") as? de.y_2 ?: return emptyMap()
    return errors.mapValues { (_, value) ->
        runCatching {
            val array = value as? de.e_2 ?: de.m_2.c(value, "JsonArray")
            // Null elements are dropped, so ["a", null] becomes ["a"].
            array.a.mapNotNull { element ->
                de.m_2.e(element).takeUnless { it is de.v_2 }?.e()
            }
        }.getOrDefault(emptyList())
    }
}

internal fun createRetrofit(
    client: ge.x_2,
    json: de.c_2,
): b1_2 {
    val converterFactories = ArrayList<Any?>()
    val callAdapterFactories = ArrayList<Any?>()
    val urlBuilder = ge.q_2()
    urlBuilder.c(null, "https://api.example/api/v1/")
    val baseUrl = urlBuilder.a()
    val pathSegments = baseUrl.f
    // The last path segment is empty only with a trailing slash: ".../api/v1/" gives the segments
    // "api", "v1" and "".
    if ("" != pathSegments[pathSegments.size - 1]) {
        throw IllegalArgumentException("baseUrl must end in /: $baseUrl")
    }
    val contentType = l6.g_2.x("application/json")
    converterFactories.add(we.a_2(contentType, v4.h_2(json)))
    val callbackExecutor = ve.j0_2.a
    val platform = ve.j0_2.c
    val adapterFactories = ArrayList<Any?>(callAdapterFactories)
    adapterFactories.addAll(platform.a(callbackExecutor))
    val defaultConverterFactories = platform.b()
    // Built-in converters first, then the configured ones, then the platform defaults.
    val allConverterFactories = ArrayList<Any?>(converterFactories.size + 1 + defaultConverterFactories.size)
    allConverterFactories.add(ve.c_2(0))
    allConverterFactories.addAll(converterFactories)
    allConverterFactories.addAll(defaultConverterFactories)
    val retrofit = b1_2(0)
    retrofit.a = ConcurrentHashMap<Any, Any>()
    retrofit.b = client
    retrofit.c = baseUrl
    retrofit.d = Collections.unmodifiableList(allConverterFactories)
    retrofit.e = Collections.unmodifiableList(adapterFactories)
    return retrofit
}

internal fun UserDto.toUser(): User = User(
    id = userId,
    phone = phone,
    email = email,
    firstName = firstName,
    lastName = lastName,
    role = role,
)
