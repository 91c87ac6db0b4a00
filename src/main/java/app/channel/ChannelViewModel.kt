package app.channel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthFailure
import app.auth.AuthSuccess
import app.auth.safeApiCall
import app.push.NotificationPrefs
import app.push.PushRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ChannelViewModel(
    private val repository: ChannelRepository,
    val pushService: PushRepository,
    notificationPrefs: NotificationPrefs,
) : ViewModel() {
    /**
     * Starts as loading with hasMore true, so the screen shows the loading bar until the first
     * fetch in init finishes.
     */
    private val mutableState =
        MutableStateFlow(ChannelState(loading = true, failed = false, items = emptyList(), hasMore = true, loadingMore = false))
    val uiState: StateFlow<ChannelState> = mutableState.asStateFlow()
    val pushEnabled = notificationPrefs.channelMessages.flow

    init {
        load()
    }

    fun load() {
        // With posts shown and more on the server, the page before the oldest one shown is asked
        // for (the screen calls this at the list's end); otherwise the newest page.
        val current = mutableState.value.items.takeIf { mutableState.value.hasMore }.orEmpty()
        // Clears a previous failure but keeps the current items, so an existing list stays on
        // screen during a reload.
        mutableState.update { it.copy(loading = true, failed = false) }
        viewModelScope.launch {
            when (val result = safeApiCall(repository.json) { repository.fetchPosts(current.lastOrNull()?.createdAt) }) {
                is AuthSuccess -> {
                    val posts = result.value
                    // An older page is merged into the posts shown, dropping duplicate ids.
                    val dedupedPosts = ChannelMediaUtils.mergeUniquePosts(current, posts)
                    // hasMore is judged on the raw response size. For example, 10 posts with 2
                    // duplicates give 8 items but hasMore stays true.
                    mutableState.update { it.copy(loading = false, items = dedupedPosts, hasMore = posts.size >= 10) }
                    // The newest post is remembered as seen and the "new content" flag is cleared.
                    dedupedPosts.firstOrNull()?.let {
                        repository.prefs.sharedPreferences
                            .edit()
                            .putString("channel_last_seen", it.id)
                            .apply()
                        repository.hasNewContent.value = false
                    }
                }
                is AuthFailure -> mutableState.update { it.copy(loading = false, failed = true) }
            }
        }
    }
}
