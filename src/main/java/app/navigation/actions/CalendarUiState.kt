/*
 * Immutable snapshot of one calendar screen: month grid cells, today and selected dates, their
 * solar and Hijri dates, and occasions.
 */
package app.navigation.actions

import app.content2.PersianDate
import java.time.LocalDate

data class CalendarUiState(
    val hijriPrimary: Boolean,
    val month: CalendarMonth,
    val cells: List<CalendarCell?>,
    val today: LocalDate,
    val selected: LocalDate,
    val solar: PersianDate,
    val hijri: HijriDate?,
    val occasions: List<IslamicOccasion>,
)
