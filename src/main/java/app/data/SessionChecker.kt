package app.data

import android.content.Context
import android.preference.PreferenceManager
import app.auth.AuthFailure
import app.auth.NetworkError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SessionChecker(
    val context: Context,
    val auth: AuthRepository,
    val store: SessionStore
) : StartupContribution {
    override suspend fun onStartup() = validateSession()

    /**
     * Does nothing when the token is null or blank. If a session already exists, the token is
     * removed without an exchange.
     */
    suspend fun validateSession() {
        // Getting the older app's preferences (UserInfoPref) may read from disk, so it runs on the IO
        // dispatcher.
        val prefs = withContext(Dispatchers.IO) { context.getSharedPreferences("UserInfoPref", Context.MODE_PRIVATE) }
        val token = prefs.getString(KEY_TOKEN, null) ?: return
        if (token.isBlank()) return
        val session = store.getSession()
        if (session != null) {
            prefs.edit().remove(KEY_TOKEN).apply()
            return
        }
        val result = auth.exchangeRefreshToken(token)
        // The stored token is kept only when the exchange failed with a network error
        if (result is AuthFailure && result.error == NetworkError) return
        prefs.edit().remove(KEY_TOKEN).apply()
    }

    private companion object {
        const val KEY_TOKEN = "token"
    }
}
