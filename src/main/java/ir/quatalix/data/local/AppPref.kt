package ir.quatalix.data.local

import java.util.Calendar
import com.chibatching.kotpref.KotprefModel

object AppPref : KotprefModel() {
    // A setting: runs and tests point it at the server root of the system property
    // quatalix.apiBaseUrl (the backend stand-in); without it the code's own address stays.
    var serverBaseUrl: String by stringPref(
        System.getProperty("quatalix.apiBaseUrl")?.let { java.net.URI(it).resolve("/").toString() } ?: "https://api.backend.example"
    )

    var isIntroFilmShown: Boolean by booleanPref(default = false)
    /**
     * Hour values feed Calendar.HOUR_OF_DAY, so they use a 24-hour clock (0–23).
     */
    var notificationTimeHour: Int by intPref(default = 20) // 8:00 PM by default
    var notificationTimeMinute: Int by intPref(default = 0)
    var notificationEndPlanHour: Int by intPref(default = 21) // 9:00 PM by default
    var notificationHadithTimeHour: Int by intPref(default = 12) // 12:00 PM by default
    var saviorPrayTimeHour: Int by intPref(default = 13) // 1:00 PM by default
    var saviorPrayTimeMinute: Int by intPref(default = 0)
    var fontScale: Float by floatPref(default = 1.0f) // 1.0 = normal size
    var currentLocale: String by stringPref(default = "fa") // fa for Persian
    var isGeneralMessageNotificationEnabled: Boolean by booleanPref(default = true)
    var isReminderMessageEnabled: Boolean by booleanPref(default = true) // Reminder message notification enabled by default
    var isSaviorPrayNotificationEnabled: Boolean by booleanPref(default = true) // Savior prayer notification enabled by default
    var firstTimeAppInstall: Long by longPref(default = 0L) // First time app install timestamp
    var mainPageShowcaseShown: Boolean by booleanPref() // Track if main page showcase was shown

    /**
     * Returns epoch milliseconds of the next occurrence in the device's default time zone, within
     * the next 24 hours.
     */
    fun getNotificationNextTime(): Long {
        val now = Calendar.getInstance()
        // Seconds and milliseconds are zeroed so the trigger lands on the minute instead of
        // inheriting the current seconds.
        val notificationTime = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, notificationTimeHour)
            set(Calendar.MINUTE, notificationTimeMinute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        // If the notification time has already passed today, set it for tomorrow
        if (now.timeInMillis > notificationTime.timeInMillis) {
            // Rolls over only when now is strictly later, so at exactly the set time today's
            // instant is kept. Calendar.add carries into month and year, e.g. 20:30 on Dec 31 with
            // a 20:00 setting gives Jan 1 at 20:00.
            notificationTime.add(Calendar.DAY_OF_YEAR, 1)
        }
        return notificationTime.timeInMillis
    }

    /**
     * Only the hour is configurable here; the minute is fixed at 0.
     */
    fun getNotificationEndPlanTime(): Long {
        val now = Calendar.getInstance()
        val notificationTime = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, notificationEndPlanHour)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        // If the notification time has already passed today, set it for tomorrow
        if (now.timeInMillis > notificationTime.timeInMillis) {
            notificationTime.add(Calendar.DAY_OF_YEAR, 1)
        }
        return notificationTime.timeInMillis
    }

    /**
     * Like the end-plan time, the minute is fixed at 0.
     */
    fun getNotificationHadithNextTime(): Long {
        val now = Calendar.getInstance()
        val notificationTime = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, notificationHadithTimeHour)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        // If the notification time has already passed today, set it for tomorrow
        if (now.timeInMillis > notificationTime.timeInMillis) {
            notificationTime.add(Calendar.DAY_OF_YEAR, 1)
        }
        return notificationTime.timeInMillis
    }

    fun getSaviorPrayNotificationNextTime(): Long {
        val now = Calendar.getInstance()
        val notificationTime = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, saviorPrayTimeHour)
            set(Calendar.MINUTE, saviorPrayTimeMinute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        // If the notification time has already passed today, set it for tomorrow
        if (now.timeInMillis > notificationTime.timeInMillis) {
            notificationTime.add(Calendar.DAY_OF_YEAR, 1)
        }
        return notificationTime.timeInMillis
    }


}
