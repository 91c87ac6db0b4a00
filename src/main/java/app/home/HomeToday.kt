/*
 * Builds the home screen's view of today: the date, its Hijri form and the occasions that fall on
 * it.
 */
package app.home

import app.content2.PersianCalendar
import app.navigation.actions.HijriCalendar
import app.navigation.actions.HijriDate
import app.navigation.actions.IslamicOccasion
import app.navigation.actions.buildOccasions
import ir.quatalix.app.core.network.CalendarDto
import java.time.LocalDate

data class HomeToday(
    val date: LocalDate,
    val hijri: HijriDate?,
    val occasions: List<IslamicOccasion>
)

/** Today's dates and the occasions [dto] has for them; a null calendar still gives today's dates. */
fun homeToday(hijriCalendar: HijriCalendar, dto: CalendarDto?): HomeToday {
    val today = LocalDate.now()
    val hijri = hijriCalendar.toHijriDate(today)
    val persian = PersianCalendar.toPersianDate(today)
    val occasions = dto?.occasions ?: emptyList()
    /**
     * Occasions are resolved from the Gregorian, Persian and Hijri forms of one day, read once
     * from the device clock so all three agree.
     */
    val events = buildOccasions(today, persian, hijri, occasions)
    return HomeToday(date = today, hijri = hijri, occasions = events)
}
