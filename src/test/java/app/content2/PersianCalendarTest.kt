/*
 * Checks PersianCalendar.toPersianDate on Gregorian dates around the Persian new year, the last
 * day of a leap year, and the step from the last 31-day month to the next month. It also checks
 * that PersianDateFormat.formatShortDate writes year/month/day in Persian digits without zero
 * padding.
 */
package app.content2

import app.social.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.LocalDate

class PersianCalendarTest {
    /**
     * Shorthand that takes a Gregorian year, month and day.
     */
    private fun persian(y: Int, m: Int, d: Int) = PersianCalendar.toPersianDate(LocalDate.of(y, m, d))

    @Test fun newYearAndMonthBoundaries() {
        assertEquals(PersianDate(1404, 1, 1), persian(2025, 3, 21))
        assertEquals(PersianDate(1403, 12, 30), persian(2025, 3, 20)) // 1403 is a leap year
        // The new year falls on different Gregorian days in consecutive years, so the mapping is
        // no fixed offset.
        assertEquals(PersianDate(1403, 1, 1), persian(2024, 3, 20))
        assertEquals(PersianDate(1404, 6, 31), persian(2025, 9, 22)) // last 31-day month
        assertEquals(PersianDate(1404, 7, 1), persian(2025, 9, 23))
        assertEquals(PersianDate(1404, 10, 11), persian(2026, 1, 1))
    }

    @Test fun shortDateUsesPersianDigits() {
        assertEquals("۱۴۰۴/۱/۱", PersianDateFormat.formatShortDate(LocalDate.of(2025, 3, 21), AppConfig.DEFAULT))
    }
}
