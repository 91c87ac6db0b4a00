/*
 * Serializable dataset root holding a version, title and top-level nodes.
 */
package ir.quatalix.app.feature.library

import kotlinx.serialization.Serializable

/**
 * Defaults let input missing any field still decode.
 */
@Serializable
data class MafatihDataset(
    val version: Int = 0,
    val title: String = "",
    val nodes: List<MafatihNode> = emptyList(),
)
