/*
 * Serializable request body with a name and a wish, both required.
 */
package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable

@Serializable
data class RegistrationRequest(
    val name: String,
    val wish: String,
)
