/*
 * Keeps each FeatureFlag's reminder as three preference keys, the lowercased flag name plus _hour,
 * _minute and _enabled, so CHARITY maps to charity_hour, charity_minute and charity_enabled. The
 * state map is read once at construction, and save writes the keys and then replaces that flag's
 * entry.
 */
package app.notifications

import android.content.Context
import app.data.ReminderSettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Each feature's reminder switch and time, in preferences "reminders"; 20:00 and on by default. */
class PreferenceStore(context: Context) {
    private val prefs = context.getSharedPreferences("reminders", Context.MODE_PRIVATE)

    private val mutableState = MutableStateFlow(FeatureFlag.entries.associateWith { settingsFor(it) })

    /** Every feature's settings as stored; [save] updates it. */
    val state: StateFlow<Map<FeatureFlag, ReminderSettings>> = mutableState.asStateFlow()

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
        // A new map is assigned, so the StateFlow emits; apply writes to disk in the background.
        mutableState.value = mutableState.value + (flag to settings)
    }
}
