/*
 * Serializable route destination carrying an optional nodeId, which is null when omitted.
 */
package ir.quatalix.app.navigation

import kotlinx.serialization.Serializable

@Serializable
data class MafatihRoute(val nodeId: String? = null)
