package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable

/** Unread personal messages and unread support replies. */
@Serializable
data class UnreadCountDto(
    val personalUnread: Int = 0,
    val contactUnread: Int = 0,
)
