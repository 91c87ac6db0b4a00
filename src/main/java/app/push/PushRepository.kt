package app.push

import android.content.Context
import android.content.SharedPreferences
import app.data.DeviceRepository
import app.data.SessionStore
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await

/** Keeps this device's push token registered with the server for the signed-in user. */
class PushRepository(
    context: Context,
    val devices: DeviceRepository,
    private val notificationPrefs: NotificationPrefs,
    private val sessions: SessionStore,
) {
    val tokenStore = TokenStore(context.getSharedPreferences("push_token", Context.MODE_PRIVATE))

    /** The last token Firebase gave, under "fcm_token". */
    class TokenStore(val prefs: SharedPreferences)

    /** Stores [token] and, when signed in, registers it with the channel choice. */
    suspend fun registerDeviceToken(token: String) {
        tokenStore.prefs.edit().putString("fcm_token", token).apply()
        if (sessions.getSession() == null) return
        devices.registerPush(token, notificationPrefs.channelMessages.flow.value)
    }

    /** Asks Firebase for the current token (the stored one when it can't answer) and registers it. */
    suspend fun syncPushToken() {
        val token = runCatching { FirebaseMessaging.getInstance().token.await() }.getOrNull()
            ?: tokenStore.prefs.getString("fcm_token", null)
            ?: return
        registerDeviceToken(token)
    }

    /** Saves the channel choice, then registers the token again so the server gets it. */
    suspend fun setEnabled(enabled: Boolean) {
        notificationPrefs.channelMessages.set(enabled)
        syncPushToken()
    }
}
