/*
 * Serializable navigation route holding a single required groupId string with no default value.
 */
package ir.quatalix.app.navigation

import kotlinx.serialization.Serializable

@Serializable
data class GroupRoute(val groupId: String) {
    companion object
}
