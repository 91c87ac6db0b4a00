/*
 * Keeps the stored access token fresh and ends the session on authentication failures.
 * refreshAccessToken holds a mutex for its whole body, so concurrent callers refresh one at a
 * time. A caller whose failed token has already been replaced gets the current token without a
 * second network call. notifyAuthEvent clears the stored session, then all app data, then emits
 * the event.
 */
package app.auth

import app.data.AccountBlocked
import app.data.AuthEvent
import app.data.SessionExpired
import app.data.SessionStore
import app.data.SettingsStore
import app.data.AppDataCleaner
import ir.quatalix.app.core.data.Session
import ir.quatalix.app.core.network.RefreshRequest
import kotlinx.coroutines.sync.Mutex

internal class SessionRepository(
    private val store: SessionStore,
    private val refresher: ServiceBundle,
    private val events: SettingsStore,
    private val workerProvider: () -> AppDataCleaner,
) {
    private val refreshMutex = Mutex()

    fun notifyAuthEvent(event: AuthEvent) {
        store.clearSession()
        workerProvider().clearAllData()
        events.mutableFlow.tryEmit(event)
    }

    suspend fun refreshAccessToken(failedToken: String?): String? {
        refreshMutex.lock()
        try {
            // With no stored session there is nothing to refresh, so null is returned without a
            // network call.
            val session = store.getSession() ?: return null
            val currentToken = session.accessToken
            // Another caller already refreshed the token that failed.
            if (failedToken != null && failedToken != currentToken) return currentToken

            return when (val result = safeApiCall(refresher.session) {
                refresher.refreshService.refreshToken(RefreshRequest(session.refreshToken))
            }) {
                is AuthSuccess -> {
                    store.saveSession(
                        Session(
                            accessToken = result.value.accessToken,
                            refreshToken = result.value.refreshToken,
                            user = result.value.user.toUser(),
                        ),
                    )
                    result.value.accessToken
                }
                is AuthFailure -> {
                    // Server errors of 500 and above, network errors, rate limiting and unknown
                    // errors leave the session intact. A blocked user emits AccountBlocked, and
                    // every other error emits SessionExpired. In all failure cases the caller gets
                    // null.
                    when (val error = result.error) {
                        is Http -> if (error.status >= 500) {
                        } else {
                            notifyAuthEvent(SessionExpired)
                        }
                        NetworkError, RateLimitedError.INSTANCE, is UnknownError -> Unit
                        UserBlocked -> notifyAuthEvent(AccountBlocked)
                        else -> {
                            notifyAuthEvent(SessionExpired)
                        }
                    }
                    null
                }
            }
        } finally {
            // Unlocking in finally means an exception or cancellation during the refresh cannot
            // leave later callers waiting forever.
            refreshMutex.unlock(null)
        }
    }
}
