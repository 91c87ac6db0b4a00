package app.notifications

import android.content.Context
import app.data.ReminderSettings

/** Each feature's reminder switch and time, in preferences "reminders"; 20:00 and on by default. */
class PreferenceStore(context: Context) {
    private val prefs = context.getSharedPreferences("reminders", Context.MODE_PRIVATE)

    fun settingsFor(flag: FeatureFlag): ReminderSettings {
        val key = flag.name.lowercase()
        return ReminderSettings(prefs.getInt("${key}_hour", 20), prefs.getInt("${key}_minute", 0), prefs.getBoolean("${key}_enabled", true))
    }

    fun save(flag: FeatureFlag, settings: ReminderSettings) {
        val key = flag.name.lowercase()
        prefs.edit()
            .putBoolean("${key}_enabled", settings.enabled)
            .putInt("${key}_hour", settings.hour)
            .putInt("${key}_minute", settings.minute)
            .apply()
    }
}
