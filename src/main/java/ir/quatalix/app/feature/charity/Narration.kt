/*
 * Serializable narration; source falls back to its default when absent during decoding.
 */
package ir.quatalix.app.feature.charity

import kotlinx.serialization.Serializable

@Serializable
data class Narration(
    val speaker: String,
    val text: String,
    val source: String = ""
)
