package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable

/** Unread support replies left after marking them read. */
@Serializable
data class ContactReadDto(
    val unreadReplies: Int = 0,
)
