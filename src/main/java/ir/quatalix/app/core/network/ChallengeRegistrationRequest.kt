/*
 * Serializable request body carrying a registrant's name, province and city for a challenge.
 */
package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable

@Serializable
data class ChallengeRegistrationRequest(
    val name: String,
    val province: String,
    val city: String,
)
