package app.data

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The daily plan reminder's switch and time, and the days marked done in each group, in
 * preferences "plans".
 */
class PlanLocalStore(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("plans", Context.MODE_PRIVATE)

    /** The reminder settings; on at 20:00 until saved otherwise. */
    val settingsFlow = MutableStateFlow(
        ReminderSettings(
            preferences.getInt("reminder_hour", 20),
            preferences.getInt("reminder_minute", 0),
            preferences.getBoolean("reminder_enabled", true),
        ),
    )

    fun save(settings: ReminderSettings) {
        preferences.edit()
            .putBoolean("reminder_enabled", settings.enabled)
            .putInt("reminder_hour", settings.hour)
            .putInt("reminder_minute", settings.minute)
            .apply()
        settingsFlow.value = settings
    }

    /** The days of [groupId] marked done here, stored as strings under "done_<groupId>". */
    fun getDoneDays(groupId: String): Set<Int> =
        preferences.getStringSet("done_$groupId", null).orEmpty().mapNotNull { it.toIntOrNull() }.toSet()

    /**
     * Whether the server holds the done days of [groupId] as stored here ("synced_<groupId>"); with
     * nothing stored here yet, there is nothing the server lacks.
     */
    fun isSynced(groupId: String): Boolean = preferences.getBoolean("synced_$groupId", true)

    /** Stores [days] as the days of [groupId] marked done, and whether the server holds them. */
    fun saveDoneDays(groupId: String, days: Set<Int>, synced: Boolean) {
        preferences.edit()
            .putStringSet("done_$groupId", days.map { it.toString() }.toSet())
            .putBoolean("synced_$groupId", synced)
            .apply()
    }
}
