/*
 * Adds a Bearer access token from the stored session to outgoing OkHttp requests, except on
 * excluded paths or when an Authorization header is already set. Without a session or token,
 * requests pass unchanged.
 */
package app.auth

import app.data.SessionStore
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AuthTokenInterceptor(private val store: SessionStore) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val session = store.getSession()
        val accessToken = session?.accessToken ?: return chain.proceed(request)
        if (!isExcludedPath(request) && request.header("Authorization") == null) {
            val newBuilder = request.newBuilder()
            newBuilder.header("Authorization", "Bearer $accessToken")
            return chain.proceed(newBuilder.build())
        }
        return chain.proceed(request)
    }

    companion object {
        /**
         * The match is case-sensitive on the encoded path: /api/auth/login and /app/config/v2 are
         * excluded, but /api/Auth/login is not.
         */
        fun isExcludedPath(request: Request): Boolean {
            val encodedPath = request.url.encodedPath
            if (encodedPath.contains("/auth/", false)) {
                return true
            }
            return encodedPath.contains("/app/config", false)
        }
    }
}
