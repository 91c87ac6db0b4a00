/*
 * Fetches and edits the signed-in user's profile through the API and writes each returned user
 * back into SessionStore. profileFlow is derived from the stored session, so it reflects each
 * change.
 */
package app.data

import app.auth.ApiService
import app.auth.ApiSupport
import app.auth.AuthFailure
import app.auth.AuthResult
import app.auth.AuthSuccess
import ir.quatalix.app.core.data.User
import ir.quatalix.app.core.network.UpdateProfileRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json

class UserProfileRepository(
    private val api: ApiService,
    private val store: SessionStore,
    private val json: Json
) {
    /**
     * Emits null while no session is stored, and the session's user otherwise.
     */
    val profileFlow: Flow<User?> = store.sessionFlow.asStateFlow().map { session -> session?.user }

    suspend fun fetchCurrentUser(): AuthResult<User> =
        when (val result = ApiSupport.safeApiCall(json) { api.getMe() }) {
            is AuthSuccess -> {
                val u = ApiSupport.toUser(result.data)
                // Updating the store is what passes the new user to profileFlow collectors.
                store.updateUser(u)
                AuthSuccess(u)
            }
            is AuthFailure -> result
        }

    /**
     * Both names are trimmed first: "  x " is sent as "x" and "   " as null. The returned user
     * replaces the stored one, as in fetchCurrentUser.
     */
    suspend fun updateProfile(firstName: String?, lastName: String?): AuthResult<User?> {
        // Blank values are sent as null
        val request = UpdateProfileRequest(
            firstName = firstName?.trim()?.takeIf { it.isNotEmpty() },
            lastName = lastName?.trim()?.takeIf { it.isNotEmpty() },
        )
        return when (val result = ApiSupport.safeApiCall(json) { api.updateProfile(request) }) {
            is AuthSuccess -> {
                val u = ApiSupport.toUser(result.data)
                store.updateUser(u)
                AuthSuccess(u)
            }
            is AuthFailure -> result
        }
    }
}
