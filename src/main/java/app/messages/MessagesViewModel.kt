package app.messages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthFailure
import app.auth.AuthSuccess
import app.data.MessagingRepository
import app.data.NarrationSource
import ir.quatalix.app.core.network.MessageDto
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** UI state of the messages tab; the list is newest first. */
data class MessagesUiState(
    val isLoading: Boolean,
    val isError: Boolean,
    val messages: List<MessageDto>,
    /** The unread messages the first page brought, for the title's badge. */
    val newCount: Int,
    /** The oldest unread message of the first page, which the list scrolls to. */
    val scrollTarget: String?,
    val hasMore: Boolean,
)

/**
 * The user's messages (GET messages), a page of 30 at a time. Loading the first page marks its
 * messages read (POST messages/read) once any of them was unread; the repository keeps the counts.
 */
class MessagesViewModel(private val repository: NarrationSource) : ViewModel() {
    /** Only MessagingRepository implements NarrationSource; any other source throws here. */
    private val messaging = repository as MessagingRepository

    private val _uiState = MutableStateFlow(
        MessagesUiState(isLoading = true, isError = false, messages = emptyList(), newCount = 0, scrollTarget = null, hasMore = true),
    )
    val uiState: StateFlow<MessagesUiState> = _uiState.asStateFlow()

    init {
        load()
    }

    /**
     * The first page replaces the list. With no unread message on it, the badge and the scroll
     * target keep their previous values; a failure keeps the messages shown.
     */
    fun load() {
        _uiState.update { it.copy(isLoading = true, isError = false) }
        viewModelScope.launch {
            when (val result = messaging.loadPage(null, null, PAGE_SIZE)) {
                is AuthSuccess -> {
                    val page = result.data.items
                    val merged = MessageListUtils.mergeMessages(emptyList(), page)
                    val unread = merged.filter { !it.isRead }
                    val oldestUnread = unread.minByOrNull(MessageListUtils::parseInstant)
                    _uiState.update { state ->
                        state.copy(
                            isLoading = false,
                            messages = merged,
                            newCount = if (oldestUnread != null) unread.size else state.newCount,
                            scrollTarget = oldestUnread?.id ?: state.scrollTarget,
                            hasMore = page.size >= PAGE_SIZE,
                        )
                    }
                    // Everything up to the newest message is marked read, once per load.
                    if (unread.isNotEmpty()) messaging.registerToken(merged.first().id)
                }
                is AuthFailure -> _uiState.update { it.copy(isLoading = false, isError = true) }
            }
        }
    }

    /** The page older than the last message shown; ignored while loading or once none is left. */
    fun loadMore() {
        val state = _uiState.value
        val last = state.messages.lastOrNull() ?: return
        if (state.isLoading || !state.hasMore) return
        _uiState.update { it.copy(isLoading = true, isError = false) }
        viewModelScope.launch {
            when (val result = messaging.loadPage(last.createdAt, last.id, PAGE_SIZE)) {
                is AuthSuccess -> _uiState.update {
                    val page = result.data.items
                    it.copy(isLoading = false, messages = MessageListUtils.mergeMessages(it.messages, page), hasMore = page.size >= PAGE_SIZE)
                }
                is AuthFailure -> _uiState.update { it.copy(isLoading = false, isError = true) }
            }
        }
    }

    private companion object {
        const val PAGE_SIZE = 30
    }
}
