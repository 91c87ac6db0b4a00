/*
 * Serializable verse record under a category; Persian text and surah reference default to empty
 * when omitted.
 */
package ir.quatalix.app.feature.hifz

import kotlinx.serialization.Serializable

@Serializable
data class HifzVerse(
    val id: Int,
    val categoryId: Int,
    val title: String,
    val arabic: String,
    val persian: String = "",
    val surahRef: String = ""
)
