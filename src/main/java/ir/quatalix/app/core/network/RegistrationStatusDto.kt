package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable

/**
 * Only status must be present in the JSON; every other field decodes as null when missing.
 */
@Serializable
data class RegistrationStatusDto(
    val status: String,
    val name: String? = null,
    val wish: String? = null,
    val registeredAt: String? = null,
    val editableUntil: String? = null,
    val groupId: String? = null,
    val startDate: String? = null,
) {
    // Status for a user who has not registered yet; "status" stays required when decoding.
    constructor() : this("NotRegistered")
}
