/*
 * Turns remote calls into typed results: safeApiCall runs a block, and on an HTTP error it reads
 * the error body as a JSON object whose "code" field selects a specific ApiError, falling back to
 * the HTTP status when no known code matches. The same file builds the Retrofit instance, checking
 * that the base URL ends in a slash, and maps the user transfer object to the domain User. The
 * ApiSupport object only forwards to these top-level functions.
 */
package app.auth

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import ir.quatalix.app.core.data.User
import ir.quatalix.app.core.network.UserDto
import java.io.IOException
import java.util.concurrent.CancellationException

internal suspend fun <T> safeApiCall(
    json: Json,
    block: suspend () -> T,
): AuthResult<T> {
    return try {
        AuthSuccess(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        val error = when (e) {
            is HttpException -> mapHttpError(json, e)
            is IOException -> NetworkError
            else -> UnknownError(e)
        }
        AuthFailure(error)
    }
}

private fun mapHttpError(json: Json, failure: HttpException): ApiError {
    val bodyString = failure.response()?.errorBody()?.string()
    val errorJson = bodyString
        ?.takeIf { it.isNotBlank() }
        ?.let {
            // A body that is not valid JSON, or is JSON but not an object, throws
            // IllegalArgumentException and is treated as having no error JSON.
            try {
                json.parseToJsonElement(it).jsonObject
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    // For example, {"code":"invalid_phone"} gives "invalid_phone", while {"code":null} or a
    // missing field gives null.
    val code = errorJson?.get("code")?.let { it.jsonPrimitive }?.takeUnless { it is JsonNull }?.content

    // A known API error code takes precedence over the HTTP status.
    errorJson?.let { mapKnownApiCode(code, it) }?.let { return it }

    // Reached only when the body held no known code. For example, 429 gives RateLimited, and 500
    // with code "oops" gives Http(500, "oops").
    return when (failure.code()) {
        429 -> RateLimitedError.INSTANCE
        401 -> Unauthorized
        else -> Http(failure.code(), code)
    }
}

/**
 * A null or unrecognised code returns null, so the caller falls back to the HTTP status. Two
 * Google codes share one error.
 */
private fun mapKnownApiCode(code: String?, errorJson: JsonObject): ApiError? = when (code) {
    "invalid_phone" -> InvalidPhone
    "resend_too_soon" -> ResendTooSoon(IntFieldReader.readIntField(errorJson, "retryAfterSeconds"))
    "sms_send_failed" -> SmsSendFailed
    "challenge_not_active" -> ChallengeNotActive
    "too_many_attempts" -> TooManyAttempts
    "invalid_code" -> InvalidCode(IntFieldReader.readIntField(errorJson, "attemptsLeft"))
    "grace_period_over" -> GracePeriodOver
    "user_blocked" -> UserBlocked
    "not_participant" -> NotParticipant
    "already_registered" -> AlreadyRegistered
    "registration_closed" -> RegistrationClosed
    "validation_failed" -> ValidationFailed(readValidationErrors(errorJson))
    "invalid_refresh_token" -> InvalidRefreshToken
    "otp_not_found" -> OtpNotFound
    "rate_limited" -> RateLimitedError.INSTANCE
    "invalid_google_token" -> InvalidGoogleToken
    "google_unavailable", "google_login_disabled" -> GoogleLoginDisabled
    "not_found" -> NotFound
    else -> null
}

// Fields whose value is not an array of strings map to an empty list.
private fun readValidationErrors(errorJson: JsonObject): Map<String, List<String>> {
    // A missing "errors" field, or one that is not an object, gives an empty map.
    val errors = errorJson.get("errors") as? JsonObject ?: return emptyMap()
    return errors.mapValues { (_, value) ->
        runCatching {
            // Non-array values make jsonArray throw, and runCatching turns that into an empty
            // list. For example, {"phone":["bad",null],"age":5} gives phone to ["bad"] and age to
            // [], because null elements are dropped.
            val array = value as? JsonArray ?: value.jsonArray
            array.mapNotNull { element ->
                element.jsonPrimitive.takeUnless { it is JsonNull }?.content
            }
        }.getOrDefault(emptyList())
    }
}

internal fun createRetrofit(
    client: OkHttpClient,
    json: Json,
): Retrofit {
    // The backend address is a setting (system property quatalix.apiBaseUrl); the code's own
    // address is the default.
    val baseUrl = (System.getProperty("quatalix.apiBaseUrl") ?: "https://api.example/api/v1/").toHttpUrl()
    // Relative endpoint paths resolve correctly only under a directory-style base. The last
    // segment is empty only when the path ends in "/", so a path like /api/v1 is rejected.
    val pathSegments = baseUrl.pathSegments
    if ("" != pathSegments[pathSegments.size - 1]) {
        throw IllegalArgumentException("baseUrl must end in /: $baseUrl")
    }
    // Request and response bodies are converted through the given Json configuration.
    val contentType = "application/json".toMediaType()
    return Retrofit.Builder()
        .client(client)
        .baseUrl(baseUrl)
        .addConverterFactory(json.asConverterFactory(contentType))
        .build()
}

/**
 * Only the DTO's userId is renamed (to id). The other fields copy across by name.
 */
internal fun UserDto.toUser(): User = User(
    id = userId,
    phone = phone,
    email = email,
    firstName = firstName,
    lastName = lastName,
    role = role,
)

/** The helpers above, as the repositories call them. */
object ApiSupport {
    suspend fun <T> safeApiCall(json: Json, block: suspend () -> T): AuthResult<T> = app.auth.safeApiCall(json, block)

    fun toUser(dto: UserDto): User = dto.toUser()
}
