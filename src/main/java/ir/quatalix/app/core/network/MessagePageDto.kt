/*
 * Serializable page of MessageDto items with an unreadCount integer, and both fields are required.
 */
package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable

@Serializable
data class MessagePageDto(
    val items: List<MessageDto>,
    val unreadCount: Int,
)
