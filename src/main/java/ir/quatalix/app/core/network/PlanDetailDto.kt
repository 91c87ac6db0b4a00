/*
 * Holds one plan's details as decoded from serialized data, with its color, media links and
 * explanatory texts kept as plain strings.
 */
package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable

/**
 * Only id, title, durationDays and groupSize have no default, so decoding fails when any of them
 * is missing; the other fields fall back to an empty string, "Image", null or zero.
 */
@Serializable
data class PlanDetailDto(
    val id: String,
    val title: String,
    val color: String = "",
    val iconUrl: String = "",
    val headerMediaType: String = "Image",
    val headerMediaUrl: String = "",
    val headerCoverUrl: String? = null,
    val whyText: String = "",
    val howText: String = "",
    val durationDays: Int,
    val groupSize: Int,
    val completedCount: Int = 0,
)
