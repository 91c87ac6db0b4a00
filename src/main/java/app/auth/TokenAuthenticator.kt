package app.auth

import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * On a 401 to a request that carried a Bearer token, refreshes the session once and retries with
 * the new token; a second 401 in the same chain, or a failed refresh, gives up.
 */
internal class TokenAuthenticator(private val sessions: SessionRepository) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        val request = response.request
        val header = request.header("Authorization") ?: return null
        if (AuthTokenInterceptor.isExcludedPath(request)) return null
        // Counts this response and the earlier ones of the chain: only the first failure retries.
        var count = 1
        var prior = response.priorResponse
        while (prior != null) {
            count++
            prior = prior.priorResponse
        }
        if (count >= 2) return null
        val failedToken = header.removePrefix("Bearer ").trim()
        val token = runBlocking { sessions.refreshAccessToken(failedToken) } ?: return null
        return request.newBuilder().header("Authorization", "Bearer $token").build()
    }
}
