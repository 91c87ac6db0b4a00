package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable

/**
 * One day of a group plan: its number (from 1), its date (ISO, a time may follow) and the member
 * it is dedicated to, by the member's row. Title and subtitle may be absent.
 */
@Serializable
data class DayDto(
    val day: Int,
    val date: String,
    val memberId: Int,
    val title: String = "",
    val subtitle: String = "",
)
