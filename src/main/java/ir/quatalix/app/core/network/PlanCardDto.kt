/*
 * Serializable summary card for a plan, identified by id and title.
 */
package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable

/**
 * Only id and title are required on decode; absent fields become empty, null or zero.
 */
@Serializable
data class PlanCardDto(
    val id: String,
    val title: String,
    val color: String = "",
    val iconUrl: String = "",
    val levelTitle: String? = null,
    val tag: String? = null,
    val shortDescription: String = "",
    val orderIndex: Int = 0,
)
