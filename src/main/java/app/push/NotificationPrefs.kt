package app.push

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow

/** The user's notification choices, kept in preferences "notification_prefs". */
class NotificationPrefs(context: Context) {
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("notification_prefs", Context.MODE_PRIVATE)

    /** Whether channel posts are pushed to this device. */
    val channelMessages = BooleanPref(sharedPreferences, "channel_messages", true)

    class BooleanPref(private val prefs: SharedPreferences, private val key: String, default: Boolean) {
        val flow = MutableStateFlow(prefs.getBoolean(key, default))

        fun set(value: Boolean) {
            prefs.edit().putBoolean(key, value).apply()
            flow.value = value
        }
    }
}
