/*
 * Immutable snapshot of the channel list screen: loading flags, posts, paging.
 */
package app.channel

import ir.quatalix.app.core.network.ChannelPostDto

data class ChannelState(
    val loading: Boolean,
    val failed: Boolean,
    val items: List<ChannelPostDto>,
    val hasMore: Boolean,
    val loadingMore: Boolean,
)
