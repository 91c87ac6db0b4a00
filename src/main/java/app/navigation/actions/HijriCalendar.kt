package app.navigation.actions

import ir.quatalix.app.core.network.HijriMonthDto
import java.time.LocalDate
import java.time.temporal.ChronoUnit

/** Hijri dates as the server's month table sets them: each month's first day and length. */
class HijriCalendar(private val months: List<HijriMonthDto>) {
    /** Null for a date outside the table. */
    fun toHijriDate(date: LocalDate): HijriDate? {
        for (month in months) {
            val offset = ChronoUnit.DAYS.between(LocalDate.parse(month.startDate.take(10)), date)
            if (offset >= 0 && offset < month.days) return HijriDate(month.year, month.month, offset.toInt() + 1)
        }
        return null
    }

    /** The table's entry for [month] of [year], or null. */
    fun month(year: Int, month: Int): HijriMonthDto? = months.firstOrNull { it.year == year && it.month == month }
}
