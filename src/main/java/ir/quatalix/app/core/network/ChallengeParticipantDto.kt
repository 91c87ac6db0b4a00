/*
 * Serializable participant entry: row and name are required, and province and city fall back to
 * empty strings when missing.
 */
package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable

@Serializable
data class ChallengeParticipantDto(
    val row: Int,
    val name: String,
    val province: String = "",
    val city: String = "",
) {
    companion object
}
