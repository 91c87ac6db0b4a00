/*
 * Serializable history payload; missing plans or groups decode as empty lists.
 */
package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable

@Serializable
data class HistoryDto(val plans: List<HistoryPlanDto> = emptyList(), val groups: List<HistoryGroupDto> = emptyList())
