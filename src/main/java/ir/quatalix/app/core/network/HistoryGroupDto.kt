/*
 * Serializable history group entry with all fields required; dates and status stay plain strings.
 */
package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable

@Serializable
data class HistoryGroupDto(
    val groupId: String,
    val planTitle: String,
    val startDate: String,
    val endDate: String,
    val status: String,
)
