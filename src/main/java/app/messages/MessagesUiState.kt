package app.messages

import ir.quatalix.app.core.network.MessageDto

/**
 * The messages screen: the loaded messages (newest first), the oldest unread one and how many are
 * unread, and paging flags. Every field has a default, so MessagesUiState() is the state before the
 * first page.
 */
data class MessagesUiState(
    val isLoading: Boolean = true,
    val isError: Boolean = false,
    val messages: List<MessageDto> = emptyList(),
    val firstUnreadId: String? = null,
    val unreadCount: Int = 0,
    val hasMore: Boolean = true,
    val page: Int = 0,
)
