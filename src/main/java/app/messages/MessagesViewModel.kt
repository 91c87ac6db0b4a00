package app.messages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthFailure
import app.auth.AuthSuccess
import app.data.MessagingRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The user's messages: loads a page, keeps the oldest unread one and marks the page read. */
class MessagesViewModel(
    val messages: MessagingRepository,
) : ViewModel() {
    private val mutableState = MutableStateFlow(MessagesUiState())
    val uiState: StateFlow<MessagesUiState> = mutableState.asStateFlow()

    init {
        load()
    }

    fun load() {
        // Clears a previous failure but keeps the loaded messages on screen during the reload.
        mutableState.update { it.copy(isLoading = true, isError = false) }
        viewModelScope.launch {
            when (val result = messages.loadPage(null, null, PAGE_SIZE)) {
                is AuthSuccess -> {
                    val page = result.value.items
                    // Merged against an empty list, so the stored messages become this page's.
                    val merged = MessageListUtils.mergeMessages(emptyList(), page)
                    val oldestUnreadId = merged.filter { !it.isRead }.minByOrNull(MessageListUtils::parseInstant)?.id
                    // With no unread message, firstUnreadId and unreadCount keep their values.
                    mutableState.update { state ->
                        state.copy(
                            isLoading = false,
                            messages = merged,
                            firstUnreadId = oldestUnreadId ?: state.firstUnreadId,
                            unreadCount = if (oldestUnreadId != null) merged.count { !it.isRead } else state.unreadCount,
                            hasMore = page.size >= PAGE_SIZE,
                            page = state.page + 1,
                        )
                    }
                    // Marks everything up to the newest message read, once, when some are unread.
                    if (oldestUnreadId != null) messages.registerToken(merged.first().id)
                }
                is AuthFailure -> mutableState.update { it.copy(isLoading = false, isError = true) }
            }
        }
    }

    /**
     * The next older page, after the last loaded message (its time and id), merged into the list;
     * ignored while a load runs, once a page came back short, or with nothing loaded.
     */
    fun loadMore() {
        val current = mutableState.value
        val last = current.messages.lastOrNull() ?: return
        if (current.isLoading || !current.hasMore) return
        mutableState.update { it.copy(isLoading = true, isError = false) }
        viewModelScope.launch {
            when (val result = messages.loadPage(last.createdAt, last.id, PAGE_SIZE)) {
                is AuthSuccess -> {
                    val page = result.value.items
                    mutableState.update { state ->
                        state.copy(
                            isLoading = false,
                            messages = MessageListUtils.mergeMessages(state.messages, page),
                            hasMore = page.size >= PAGE_SIZE,
                            page = state.page + 1,
                        )
                    }
                }
                is AuthFailure -> mutableState.update { it.copy(isLoading = false, isError = true) }
            }
        }
    }

    private companion object {
        const val PAGE_SIZE = 30
    }
}
