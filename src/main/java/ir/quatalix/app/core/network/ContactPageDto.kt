package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable

/** The user's support thread. */
@Serializable
data class ContactPageDto(
    val items: List<ContactMessageDto> = emptyList(),
    val unreadReplies: Int = 0,
)
