package ir.quatalix.app.feature.library

import kotlinx.serialization.Serializable

/**
 * One node of the hierarchical tree.
 */
@Serializable
data class MafatihNode(
    val id: String,
    val title: String,
    val children: List<MafatihNode> = emptyList(),
    /**
     * Prayer texts nested directly under this node.
     */
    val texts: List<MafatihText> = emptyList(),
    /**
     * Display order of this node; null when the dataset does not provide one.
     */
    val order: List<Int>? = null,
)
