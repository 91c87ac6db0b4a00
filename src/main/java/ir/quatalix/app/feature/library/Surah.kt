package ir.quatalix.app.feature.library

import kotlinx.serialization.Serializable

/** A surah with Persian and Arabic names, its verse blocks and optional text blocks. */
@Serializable
data class Surah(
    val number: Int,
    val nameFa: String,
    val nameAr: String = "",
    val verseCount: Int = 0,
    val juz: List<VerseBlock> = emptyList(),
    /** Optional recitation audio location. */
    val audioUrl: String? = null,
    /** Bilingual text blocks, each pairing Arabic with its own translation. */
    val blocks: List<TextBlock> = emptyList(),
)
