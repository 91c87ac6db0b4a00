package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable

/** Body of POST contact. */
@Serializable
data class ContactSendRequest(
    val text: String,
)
