package app.auth

import app.data.SessionStore

class AuthTokenInterceptor(private val store: SessionStore) : ge.s_2 {
    override fun a(chain: le.f_2): ge.e0_2 {
        val request = chain.e
        val session = store.getSession()
        // Without a stored access token the request passes through unchanged.
        val accessToken = session?.accessToken ?: return chain.b(request)
        // Excluded paths and requests that already carry Authorization keep their headers
        // untouched.
        if (!isExcludedPath(request) && request.c.e("Authorization") == null) {
            val newBuilder = request.a()
            newBuilder.u("Authorization", "Bearer $accessToken")
            return chain.b(newBuilder.m())
        }
        return chain.b(request)
    }

    companion object {
        fun isExcludedPath(request: ge.z_2): Boolean {
            val encodedPath = request.a.b()
            if (encodedPath.startsWith("/auth/", false)) {
                return true
            }
            return encodedPath.contains("/app/config", false)
        }
    }
}
