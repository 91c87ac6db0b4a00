/*
 * Serializable login request carrying only one required token string.
 */
package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable

@Serializable
data class LegacyLoginRequest(val token: String)
