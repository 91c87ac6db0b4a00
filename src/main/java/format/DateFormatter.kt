package format

import app.content2.PersianCalendar
import ir.quatalix.data.local.AppPref
import utils.localizeDigits
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.ZoneId
import java.util.Locale

/** Dates of the plan screens: the Persian date in Persian, else the pattern (default y/M/d). */
object DateFormatter {
    /**
     * [millis] moved by [dayOffset] days; "?" for no date. [locale] is the language to write in,
     * the app's by default.
     */
    fun format(millis: Long?, dayOffset: Int, pattern: String?, locale: String?): String {
        if (millis == null) return "?"
        val time = millis + dayOffset * 86_400_000L
        val language = locale ?: AppPref.currentLocale
        val text = if (language == "fa") {
            val date = PersianCalendar.toPersianDate(Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).toLocalDate())
            if (pattern == null) "${date.day} ${PersianCalendar.persianMonthNames[date.month - 1]} ${date.year}"
            else "${date.year}/${date.month}/${date.day}"
        } else {
            SimpleDateFormat(pattern ?: "y/M/d", Locale.US).format(time)
        }
        return localizeDigits(text)
    }
}
