/*
 * Serializable request body that wraps a single refresh token.
 */
package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable

@Serializable
data class RefreshRequest(
    val refreshToken: String,
)
