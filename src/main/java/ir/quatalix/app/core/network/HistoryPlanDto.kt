/*
 * Serializable plan summary of id, title and integer count, all required.
 */
package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable

@Serializable data class HistoryPlanDto(val planId: String, val planTitle: String, val count: Int)
