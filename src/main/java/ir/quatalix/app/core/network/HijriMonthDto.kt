/*
 * Serializable record of one Hijri month's year, month, start date and day count.
 */
package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable

/**
 * A missing isOverride field decodes as false.
 */
@Serializable
data class HijriMonthDto(
    val year: Int,
    val month: Int,
    val startDate: String,
    val days: Int,
    val isOverride: Boolean = false,
)
