package app.navigation.actions

import app.content2.PersianDate
import java.time.LocalDate

/**
 * Of these fields, only hijri may be null.
 */
internal data class CalendarUiState(
    val hijriPrimary: Boolean,
    val month: ActionFactory2,
    val cells: List<Triple<Int, Int, Boolean>>,
    val today: LocalDate,
    val selected: LocalDate,
    val solar: PersianDate,
    val hijri: HijriDate?,
    val occasions: List<IslamicOccasion>,
)
