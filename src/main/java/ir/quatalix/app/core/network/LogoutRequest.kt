/*
 * Kotlinx-serializable payload holding a refresh token plus an optional install id that defaults
 * to null.
 */
package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable

@Serializable
data class LogoutRequest(
    val refreshToken: String,
    val installId: String? = null,
)
