package app.channel

import app.auth.ApiService
import app.auth.AuthSuccess
import app.auth.ApiSupport
import app.push.NotificationPrefs
import ir.quatalix.app.core.network.ChannelPostDto
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.json.Json

/**
 * Tracks whether the latest channel post differs from the one last stored as seen.
 */
class ChannelRepository(
    private val api: ApiService,
    val json: Json,
    val prefs: NotificationPrefs,
) {
    private val _hasNewContent = MutableStateFlow(false)
    val hasNewContent: MutableStateFlow<Boolean> = _hasNewContent

    /**
     * Any non-success response leaves the flag unchanged.
     */
    suspend fun checkNewContent(): Unit {
        val it = ApiSupport.safeApiCall(json) { api.getChannel(null, 1).items.firstOrNull()?.id }
        if (it !is AuthSuccess) return
        val latest = it.value
        // Nothing stored yet reads as null, so any non-null latest id counts as new.
        val lastSeen = prefs.sharedPreferences.getString("channel_last_seen", null)
        _hasNewContent.value = latest != null && latest != lastSeen
    }

    /** GET channel: 10 posts before [before] (a post's createdAt), or the newest 10; the page size the view model's hasMore expects. Throws as the call does. */
    suspend fun fetchPosts(before: String? = null): List<ChannelPostDto> = api.getChannel(before, 10).items

    companion object
}
