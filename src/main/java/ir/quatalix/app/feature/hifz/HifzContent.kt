package ir.quatalix.app.feature.hifz

import kotlinx.serialization.Serializable

@Serializable
data class HifzContent(
    val version: Int = 1,
    val categories: List<HifzCategory> = emptyList(),
    val verses: List<HifzVerse> = emptyList(),
    val virtues: List<HifzVirtue> = emptyList(),
    val guide: Map<String, String> = emptyMap(),
) {
    /**
     * Lazily built index maps for verse and virtue lookups.
     * Built once on first access and cached afterwards.
     */
    val verseIndex: Map<HifzVerse, Int> by lazy { verses.withIndex().associate { (index, verse) -> verse to index } }
    /**
     * Both indexes key on data-class equality, so equal duplicate entries collapse into one key
     * holding the last position.
     */
    val virtueIndex: Map<HifzVirtue, Int> by lazy { virtues.withIndex().associate { (index, virtue) -> virtue to index } }
}
