/*
 * Wraps the API's sign-in, token exchange and sign-out calls and keeps the local session in step
 * with their results. Each login path sends its request through ApiSupport.safeApiCall. On success
 * it hands the TokenResponse to saveSession, and failures are returned unchanged. Logout removes
 * the push registration for this install when a token is stored, clears the session and local
 * data, then asks the server to revoke the refresh token.
 */
package app.data

import app.auth.ApiService
import app.auth.ApiSupport
import app.auth.AuthFailure
import app.auth.AuthResult
import app.auth.AuthSuccess
import app.push.PushRepository
import ir.quatalix.app.core.network.GoogleLoginRequest
import ir.quatalix.app.core.network.LegacyLoginRequest
import ir.quatalix.app.core.data.Session
import ir.quatalix.app.core.network.LogoutRequest
import ir.quatalix.app.core.network.RequestOtpRequest
import ir.quatalix.app.core.network.TokenResponse
import ir.quatalix.app.core.network.VerifyOtpRequest
import kotlinx.serialization.json.Json

class AuthRepository(
    private val api: ApiService,
    private val store: SessionStore,
    private val json: Json,
    private val localData: AppDataCleaner,
    private val push: PushRepository,
    private val devices: DeviceRepository

) {

    /**
     * Requests a one-time code. On success only phone, resendAfterSeconds and code are copied into
     * OtpRequestData, and nothing is saved locally.
     */
    suspend fun requestOtp(phone: String): AuthResult<OtpRequestData> =
        when (val result = ApiSupport.safeApiCall(json) { api.requestOtp(RequestOtpRequest(phone)) }) {
            is AuthSuccess -> {
                val response = result.data
                AuthSuccess(OtpRequestData(response.phone, response.resendAfterSeconds, response.code))
            }
            is AuthFailure -> result
        }

    /**
     * Nothing is stored until the server accepts the code. The returned tokens then become the
     * current session through saveSession.
     */
    suspend fun verifyOtp(phone: String, code: String): AuthResult<LoginResult> {
        return when (val result = ApiSupport.safeApiCall(json) {
            api.verifyOtp(VerifyOtpRequest(phone, code))
        }) {
            is AuthSuccess -> AuthSuccess(saveSession(result.data))
            is AuthFailure -> result
        }
    }

    private fun saveSession(t: TokenResponse): LoginResult {
        val user = ApiSupport.toUser(t.user)
        // With no stored session this id is null, which never equals user.id, so a first login
        // also clears local data. Signing in again as the same user keeps it.
        val previousUserId = store.getSession()?.user?.id
        if (previousUserId != user.id) {
            localData.clearAllData()
        }
        store.saveSession(
            Session(
                accessToken = t.accessToken,
                refreshToken = t.refreshToken,
                user = user,
            )
        )
        return LoginResult(t.isNewUser, user)
    }

    /** Signs in with a Google ID token; a new account comes back with isNewUser. */
    suspend fun loginWithGoogle(idToken: String): AuthResult<LoginResult> =
        when (val result = ApiSupport.safeApiCall(json) {
            api.loginWithGoogle(GoogleLoginRequest(idToken))
        }) {
            is AuthSuccess -> AuthSuccess(saveSession(result.data))
            is AuthFailure -> result
        }

    suspend fun exchangeCode(code: String): AuthResult<LoginResult> =
        when (val result = ApiSupport.safeApiCall(json) {
            api.loginLegacy(LegacyLoginRequest(code))
        }) {
            is AuthSuccess -> AuthSuccess(saveSession(result.data))
            is AuthFailure -> result
        }

    /**
     * Sends the given token through the same legacy login request as exchangeCode and saves the
     * resulting session the same way.
     */
    suspend fun exchangeRefreshToken(rt: String): AuthResult<LoginResult> =
        when (val result = ApiSupport.safeApiCall(json) {
            api.loginLegacy(LegacyLoginRequest(rt))
        }) {
            is AuthSuccess -> AuthSuccess(saveSession(result.data))
            is AuthFailure -> result
        }

    suspend fun logout() {
        // Read before clearSession below, because clearing removes the session that holds it.
        val rt = store.getSession()?.refreshToken

        // Only tell the server about the device when a push token was stored
        if (push.tokenStore.prefs.getString("fcm_token", null) != null) {
            val pushDevices = push.devices
            // The result is ignored, so logout continues whatever the server answers.
            ApiSupport.safeApiCall(pushDevices.json) {
                pushDevices.api.deleteDevicePush(pushDevices.getOrCreateInstallId())
            }
        }

        store.clearSession()

        localData.clearAllData()

        // This call runs last and its result is ignored. Local state is already cleared, so the
        // user is signed out locally even if this request fails.
        if (rt != null) ApiSupport.safeApiCall(json) {
            api.logout(LogoutRequest(rt))
        }
    }

}
