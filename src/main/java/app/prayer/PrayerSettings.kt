/*
 * Bundles a city id, calculation method, DST flag and optional midnight mode.
 */
package app.prayer

data class PrayerSettings(
    val cityId: Int,
    val method: CalculationMethod,
    val dst: Boolean,
    val midnight: MidnightMode?,
)
