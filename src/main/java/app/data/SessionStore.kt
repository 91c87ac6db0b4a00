/*
 * Keeps the signed-in session as JSON in encrypted shared preferences and mirrors it in a state
 * flow, so reads are served from memory. The flow is seeded lazily from storage on first access.
 * Each write commits to the preferences before updating the flow. The synchronized methods
 * serialize writes on one instance, so an update to the user cannot interleave with a clear.
 */
package app.data

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import ir.quatalix.app.core.data.Session
import ir.quatalix.app.core.data.User
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.Json

class SessionStore(
    private val context: Context,
    private val json: Json,
) {
    private val prefs by lazy { createEncryptedPrefs() }
    /**
     * An empty stored string counts as no session, just like a missing key.
     */
    internal val sessionFlow by lazy { MutableStateFlow(prefs.getString(KEY_SESSION, null)?.takeIf { it.isNotEmpty() }?.let { json.decodeFromString(Session.serializer(), it) }) }

    fun getSession(): Session? = sessionFlow.value

    /** Reads the stored session from disk, so later reads come from memory. */
    fun load(): Session? = getSession()

    @Synchronized
    fun saveSession(session: Session) {
        // commit = true writes synchronously, so the preferences are written before the flow
        // changes.
        prefs.edit(commit = true) {
            this.putString(KEY_SESSION, json.encodeToString(Session.serializer(), session))
        }
        sessionFlow.value = session
    }

    @Synchronized
    fun updateUser(user: User) {
        // Does nothing when no session is stored.
        getSession()?.let { saveSession(it.copy(user = user)) }
    }

    @Synchronized
    fun clearSession() {
        prefs.edit(commit = true) { this.remove(KEY_SESSION) }
        sessionFlow.value = null
    }

    /** Session preferences encrypted with an AES-256 GCM master key held in the Android keystore. */
    fun createEncryptedPrefs(): SharedPreferences {
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        return EncryptedSharedPreferences.create(
            context,
            PREFS_NAME,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
    }

    private companion object {
        const val PREFS_NAME = "quatalix_session"
        const val KEY_SESSION = "session"
    }
}
