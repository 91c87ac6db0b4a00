package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable

/** One message of the support thread, from the user or a support reply. */
@Serializable
data class ContactMessageDto(
    val id: String,
    val text: String,
    val fromSupport: Boolean = false,
    val createdAt: String,
)
