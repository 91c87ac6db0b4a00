package app.navigation.actions

import app.content2.PersianDate
import ir.quatalix.app.core.network.OccasionDto
import java.time.LocalDate

/** An occasion shown on a day; a holiday is marked red. */
data class IslamicOccasion(val title: String?, val isHoliday: Boolean)

/**
 * The occasions that fall on [date], given as its Gregorian, Persian and Hijri dates, each occasion
 * matched in its own calendar; a one-off occasion also needs its year. With no Hijri date, no Hijri
 * occasion matches.
 */
fun buildOccasions(date: LocalDate, persian: PersianDate, hijri: HijriDate?, occasions: List<OccasionDto>): List<IslamicOccasion> =
    occasions.filter { occasion ->
        val (year, month, day) = when (occasion.calendarType.lowercase()) {
            "persian" -> Triple(persian.year, persian.month, persian.day)
            "hijri" -> Triple(hijri?.year, hijri?.month, hijri?.day)
            "gregorian" -> Triple(date.year, date.monthValue, date.dayOfMonth)
            else -> return@filter false
        }
        occasion.month == month && occasion.day == day && (occasion.isAnnualRecurring || occasion.year == year)
    }.map { IslamicOccasion(it.title, it.isHoliday) }

/**
 * The lines the calendar shows for a day's [occasions]: each title, a holiday's followed by
 * [holidayLabel] in brackets; [noOccasion] alone when the day has none.
 */
fun occasionLines(date: LocalDate, occasions: List<IslamicOccasion>, holidayLabel: String, noOccasion: String): List<String> =
    if (occasions.isEmpty()) {
        listOf(noOccasion)
    } else {
        occasions.map { if (it.isHoliday) "${it.title.orEmpty()} ($holidayLabel)" else it.title.orEmpty() }
    }
