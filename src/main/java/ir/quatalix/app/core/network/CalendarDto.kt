/*
 * Serializable calendar payload: only version is required, and both lists default to empty when
 * absent from the input.
 */
package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable

@Serializable
data class CalendarDto(
    val version: Int,
    val occasions: List<OccasionDto> = emptyList(),
    val hijriMonths: List<HijriMonthDto> = emptyList(),
) {
    companion object
}
