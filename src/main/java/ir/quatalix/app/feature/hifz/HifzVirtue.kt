/*
 * Serializable quoted text with its speaker; source defaults to empty when omitted.
 */
package ir.quatalix.app.feature.hifz

import kotlinx.serialization.Serializable

@Serializable
data class HifzVirtue(
    val speaker: String,
    val text: String,
    val source: String = ""
)
