/*
 * Serializable navigation route whose only data is an integer box number.
 */
package ir.quatalix.app.navigation

import kotlinx.serialization.Serializable

@Serializable
data class HifzBoxRoute(val box: Int)
