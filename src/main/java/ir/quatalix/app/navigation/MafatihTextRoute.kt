/*
 * Serializable route destination whose only argument is a required string id.
 */
package ir.quatalix.app.navigation

import kotlinx.serialization.Serializable

@Serializable
data class MafatihTextRoute(val id: String)
