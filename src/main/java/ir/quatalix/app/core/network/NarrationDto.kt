/*
 * Serializable record of a quoted text with its speaker and an optional source.
 */
package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable

@Serializable
data class NarrationDto(
    val speaker: String,
    val text: String,
    val source: String? = null,
)
