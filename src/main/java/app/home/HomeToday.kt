package app.home

import app.navigation.actions.HijriDate
import java.time.LocalDate
import java.util.ArrayList

/**
 * hijri is nullable, so consumers must handle a day without a Hijri date.
 */
data class HomeToday(
    val date: LocalDate,
    val hijri: HijriDate?,
    val occasions: ArrayList<Any>
)
