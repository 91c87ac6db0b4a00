package util

import androidx.datastore.preferences.core.Preferences
import app.data.ReminderSettings
import app.notifications.FeatureFlag

/** Reads a feature's reminder settings out of a preferences map. */
object EventLogger {
    /** The `<flag>_enabled`, `_hour` and `_minute` values of [flag]; on at 20:00 where unset. */
    fun flagEvents(flag: FeatureFlag, values: Map<*, *>): ReminderSettings {
        val byName = values.entries.associate { (key, value) -> (key as? Preferences.Key<*>)?.name to value }
        val prefix = flag.name.lowercase()
        return ReminderSettings(
            byName["${prefix}_hour"] as? Int ?: 20,
            byName["${prefix}_minute"] as? Int ?: 0,
            byName["${prefix}_enabled"] as? Boolean ?: true,
        )
    }
}
