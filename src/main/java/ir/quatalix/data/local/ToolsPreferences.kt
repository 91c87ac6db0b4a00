/*
 * Persists counters for missed prayers and fasts, a donation total and unit, a daily
 * donation-reminder time, and a list of suggested donation amounts, all through Kotpref delegated
 * properties backed by SharedPreferences. The suggested list is kept as one JSON string: it is
 * read by decoding with Gson and changed by writing a new encoded list.
 */
package ir.quatalix.data.local

import com.chibatching.kotpref.KotprefModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Calendar

/**
 * Store and retrieve data to/from SharedPreferences
 * General Tools Info
 */
object ToolsPreferences : KotprefModel() {
    var missedSobhPray: Int by intPref(0)
    var missedZohrPray: Int by intPref(0)
    var missedAsrPray: Int by intPref(0)
    var missedMaqribPray: Int by intPref(0)
    var missedIshaPray: Int by intPref(0)
    var missedAyatPray: Int by intPref(0)
    var missedRuze: Int by intPref(0)
    var donationTotal: Long by longPref(0L)
    var donationsUnit: String by stringPref("")                        // Store unit for all donations
    var donationReminderTimeHour: Int by intPref(8)                  // Default 8:00 AM
    var donationReminderTimeMinute: Int by intPref(0)
    var isDonationReminderEnabled: Boolean by booleanPref(false)
    var donationSuggestedItems: String by stringPref(getDefaultSuggestedItems())

    private fun getDefaultSuggestedItems(): String {
        return Gson().toJson(listOf("500", "1000", "5000", "10000"))
    }

    /**
     * A null or empty list is stored as an empty string, not as an encoded empty array.
     */
    private fun setSuggestedDonates(suggestedDonates: List<String>?) {
        donationSuggestedItems =
            if (suggestedDonates.isNullOrEmpty()) "" else Gson().toJson(suggestedDonates)
    }

    fun addSuggestedDonates(item: String?) {
        if (item.isNullOrEmpty()) return
        val suggestedDonates: MutableList<String> = getSuggestedDonates()

        // Add new item at start
        suggestedDonates.add(0, item)
        // Inserting at the front and keeping four items drops the oldest one. For example, the
        // default list plus "200" becomes 200, 500, 1000, 5000. Duplicates are not removed.
        setSuggestedDonates(suggestedDonates.subList(0, 4))
    }

    fun getDonationReminderNotificationNextTime(): Long {
        val now = Calendar.getInstance()

        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, donationReminderTimeHour)
            set(Calendar.MINUTE, donationReminderTimeMinute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        // If today's reminder time has already passed, the result rolls to tomorrow. With an 8:00
        // reminder, a call at 9:30 returns 8:00 the next day. An exactly equal time is not moved.
        if (now.timeInMillis > calendar.timeInMillis) {
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }

        return calendar.timeInMillis
    }

    /**
     * Each call decodes a new list, so changes a caller makes are kept only if they are saved
     * back.
     */
    fun getSuggestedDonates(): MutableList<String> {
        return Gson().fromJson<ArrayList<String>>(
            donationSuggestedItems,
            object : TypeToken<List<String>>() {}.type
        )
    }

}
