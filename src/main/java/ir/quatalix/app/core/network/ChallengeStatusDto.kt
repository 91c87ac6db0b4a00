/*
 * Carries a challenge status decoded via kotlinx.serialization; only status is required, and every
 * other field falls back to null when absent.
 */
package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable

@Serializable
data class ChallengeStatusDto(
    val status: String,
    val registrationId: String? = null,
    val name: String? = null,
    val province: String? = null,
    val city: String? = null,
    val registeredAt: String? = null,
    val gracePeriodExpiresAt: String? = null,
    val assignedRowNumber: Int? = null
) {
    /**
     * No-argument form: status is NotRegistered and all other fields are null.
     */
    constructor() : this("NotRegistered")
}
