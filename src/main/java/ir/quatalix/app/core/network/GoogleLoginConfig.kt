/*
 * Google sign-in settings, where missing fields mean login is disabled with no client id.
 */
package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable

@Serializable
data class GoogleLoginConfig(
    val enabled: Boolean = false,
    val webClientId: String? = null,
)
