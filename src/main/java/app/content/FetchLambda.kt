package app.content

import app.auth.ApiService
import app.channel.ChannelRepository
import app.data.MessagingRepository
import app.data.SessionCoroutine
import app.data.UserProfileRepository
import app.library.ui.LibraryRepository
import app.profile.ProfileViewModel

/** Suspend fetch wrappers; [kind] picks which backend call is made on [target]. */
class FetchLambda(private val target: Any, private val kind: Int) : suspend () -> Any? {

    /**
     * A plain suspend block becomes kind 0 and is invoked as-is.
     */
    constructor(block: suspend () -> Any?) : this(block, 0)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(): Any? = when (kind) {
        0 -> (target as suspend () -> Any?)()
        1 -> (target as ApiService).faq()
        2 -> (target as ProfileViewModel).api.profile()
        3 -> (target as MessagingRepository).api.messages()
        4 -> (target as UserProfileRepository).api.userProfile()
        5 -> (target as LibraryRepository).api.library()
        6 -> (target as SessionCoroutine)()
        // Id of the newest channel post, or null when the page is empty
        else -> (target as ChannelRepository).api.channelPosts(null, 1).posts.firstOrNull()?.id
    }
}
