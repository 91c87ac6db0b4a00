/*
 * Serializable request body that carries a single Google ID token for login.
 */
package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable

@Serializable
data class GoogleLoginRequest(
    val idToken: String,
)
