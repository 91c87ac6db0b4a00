package ir.quatalix.app.feature.library

import kotlinx.serialization.Serializable

/**
 * Only id and title lack defaults, so decoding fails without them.
 */
@Serializable
data class SahifehPrayer(
    val id: Int,
    val number: Int? = null,
    val title: String,
    val fullTitle: String = "",
    val audioUrl: String? = null,
    val farazes: List<Fraz> = emptyList()
) {
    /**
     * Picks the title to show.
     * - useIntro=true + preferFullTitle=true  -> fullTitle, or title when fullTitle is blank
     * - useIntro=true + preferFullTitle=false -> title
     * - useIntro=false                        -> text of the first "intro" fraz, or title when missing or blank
     */
    fun pickTitle(useIntro: Boolean, preferFullTitle: Boolean): String = when {
        // Must precede the plain useIntro branch, or fullTitle would never be returned.
        useIntro && preferFullTitle && fullTitle.isNotBlank() -> fullTitle
        useIntro -> title
        else -> farazes.firstOrNull { it.type == "intro" }?.arabic?.takeIf { it.isNotBlank() } ?: title
    }
}
