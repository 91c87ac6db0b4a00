/*
 * Serializable calendar occasion given by calendar type, month and day.
 */
package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable

/**
 * Absent fields decode as an empty id, annual recurrence, a null year and title, and not a
 * holiday.
 */
@Serializable
data class OccasionDto(
    val id: String = "",
    val calendarType: String,
    val month: Int,
    val day: Int,
    val isAnnualRecurring: Boolean = true,
    val year: Int? = null,
    val title: String? = null,
    val isHoliday: Boolean = false,
)
