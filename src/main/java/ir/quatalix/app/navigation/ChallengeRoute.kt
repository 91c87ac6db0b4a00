/*
 * Serializable route with an optional id and openList flag, defaulting to null and false.
 */
package ir.quatalix.app.navigation

import kotlinx.serialization.Serializable

@Serializable
data class ChallengeRoute(
    val id: String? = null,
    val openList: Boolean = false,
) {
    companion object
}
