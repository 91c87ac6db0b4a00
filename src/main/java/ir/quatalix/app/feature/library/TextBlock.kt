package ir.quatalix.app.feature.library

import kotlinx.serialization.Serializable

/** One bilingual item (Arabic + its own translation). [kind] is an optional tag. */
@Serializable
data class TextBlock(
    val arabic: String = "",
    val persian: String = "",
    val kind: String? = null,
)
