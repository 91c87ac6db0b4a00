package ir.quatalix.app.feature.library

import kotlinx.serialization.Serializable

/**
 * A prayer text inside the tree.
 *
 * @property blocks the phrases of this text.
 */
@Serializable
data class MafatihText(
    val id: String,
    val title: String,
    val audioUrl: String? = null,
    val blocks: List<Fraz> = emptyList(),
)
