/*
 * Formats and parses dates for an edition's calendar, either Persian or Hijri. Persian text is
 * built from PersianCalendar and passed through DigitUtils with the edition's digit style; Hijri
 * text comes from ICU's Umm al-Qura calendar via formatWithPattern and skips that digit step.
 */
package app.content2

import android.icu.text.SimpleDateFormat
import android.icu.util.ULocale
import app.social.AppConfig
import platform.android.DigitUtils
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

object PersianDateFormat {

    /** "سه‌شنبه، ۱۷ اردیبهشت ۱۴۰۵" */
    fun formatLongDate(date: LocalDate, edition: AppConfig): String =
        when (edition.calendar) {
            Calendar.PERSIAN -> {
                val p = PersianCalendar.toPersianDate(date)
                // Covers all seven DayOfWeek values, so the when needs no else branch.
                val day = when (date.dayOfWeek) {
                    DayOfWeek.SATURDAY -> "شنبه"
                    DayOfWeek.SUNDAY -> "یکشنبه"
                    DayOfWeek.MONDAY -> "دوشنبه"
                    DayOfWeek.TUESDAY -> "سه‌شنبه"
                    DayOfWeek.WEDNESDAY -> "چهارشنبه"
                    DayOfWeek.THURSDAY -> "پنجشنبه"
                    DayOfWeek.FRIDAY -> "جمعه"
                }
                val month = PersianCalendar.persianMonthNames[p.month - 1]
                // Digits are localised once over the whole string, covering both day and year.
                DigitUtils.localizeDigits("$day، ${p.day} $month ${p.year}", edition.digitStyle)
            }
            Calendar.HIJRI -> formatWithPattern(date, "EEEE، d MMMM y", "ar@calendar=islamic-umalqura")
        }

    /** Short y/M/d date; the Persian form's digits are localised per [edition.digitStyle]. */
    fun formatShortDate(date: LocalDate, edition: AppConfig): String {
        // raw holds the Persian y/M/d text with unpadded month and day, for example 1405/2/7.
        val raw = when (edition.calendar) {
            Calendar.PERSIAN -> {
                val p = PersianCalendar.toPersianDate(date)
                "${p.year}/${p.month}/${p.day}"
            }
            // The return skips localizeDigits below, so Hijri text keeps whatever digits the ar
            // locale formatter produces.
            Calendar.HIJRI -> return formatWithPattern(date, "y/M/d", "ar@calendar=islamic-umalqura")
        }
        return DigitUtils.localizeDigits(raw, edition.digitStyle)
    }

    /**
     * Parses the date-only prefix of an ISO instant (`YYYY-MM-DD…`).
     */
    fun parseIsoDate(iso: String): LocalDate =
        LocalDate.parse(iso.take(10))

    /**
     * "۱۶ اردیبهشت" — or "۱۶ اردیبهشت ۱۴۰۵" once [date] falls in a different year of the
     * edition's calendar than today.
     */
    fun formatDayMonth(date: LocalDate, edition: AppConfig): String {
        // Compares the edition year of date with that of today, so a date in any other year,
        // earlier or later, gets its year appended.
        val crossesYear = persianYear(date, edition) != persianYear(LocalDate.now(), edition)
        val raw = when (edition.calendar) {
            Calendar.PERSIAN -> {
                val p = PersianCalendar.toPersianDate(date)
                if (crossesYear) "${p.day} ${PersianCalendar.persianMonthNames[p.month - 1]} ${p.year}"
                else "${p.day} ${PersianCalendar.persianMonthNames[p.month - 1]}"
            }
            Calendar.HIJRI -> return formatWithPattern(date, if (crossesYear) "d MMMM y" else "d MMMM", "ar@calendar=islamic-umalqura")
        }
        return DigitUtils.localizeDigits(raw, edition.digitStyle)
    }

    /** The edition's year number for [date] (Persian or Hijri). */
    fun persianYear(date: LocalDate, edition: AppConfig): Int =
        when (edition.calendar) {
            Calendar.PERSIAN -> PersianCalendar.toPersianDate(date).year
            // Uses an en locale so the year comes out in Latin digits that toInt can parse.
            Calendar.HIJRI -> formatWithPattern(date, "y", "en@calendar=islamic-umalqura").toInt()
        }

    fun formatWithPattern(date: LocalDate, pattern: String, locale: String): String {
        val fmt = SimpleDateFormat(pattern, ULocale(locale))
        // The LocalDate becomes midnight in the system default time zone, since SimpleDateFormat
        // formats an instant rather than a local date.
        val instant = date.atStartOfDay(ZoneId.systemDefault()).toInstant()
        return fmt.format(Date.from(instant))
    }
}
