/*
 * Serializable payload pairing a name with a wish text.
 */
package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable

@Serializable
data class DedicationDto(
    val name: String,
    val wish: String,
)
