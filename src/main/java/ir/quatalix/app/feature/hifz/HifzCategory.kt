/*
 * Serializable category; description and verse count fall back to defaults when absent.
 */
package ir.quatalix.app.feature.hifz

import kotlinx.serialization.Serializable

@Serializable
data class HifzCategory(
    val id: Int,
    val name: String,
    val description: String = "",
    val verseCount: Int = 0,
)
