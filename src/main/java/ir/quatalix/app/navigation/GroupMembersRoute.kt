/*
 * Serializable navigation route carrying one required groupId string, which has no default.
 */
package ir.quatalix.app.navigation

import kotlinx.serialization.Serializable

@Serializable
data class GroupMembersRoute(val groupId: String) {
    companion object
}
