package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so an empty object still decodes.
 */
@Serializable
data class ChallengeResponse(
    // The challenge, or null when none is sent.
    val challenge: ChallengeDto? = null,
    // This person's standing inside `challenge`, or null when none is sent.
    val me: ChallengeStatusDto? = null,
)
