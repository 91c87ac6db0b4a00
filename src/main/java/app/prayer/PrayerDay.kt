/*
 * Holds one date's prayer times for a city, kept in the map's insertion order, plus an optional
 * next prayer.
 */
package app.prayer

import ir.quatalix.app.core.prayer.City
import java.time.LocalDate
import java.time.LocalTime
import java.util.LinkedHashMap

data class PrayerDay(
    val date: LocalDate, val city: City, val times: LinkedHashMap<PrayerName, LocalTime>, val next: NextPrayer?,
)
