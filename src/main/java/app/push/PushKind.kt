package app.push

import androidx.annotation.StringRes
import ir.quatalix.R

/** What a push is about: its "kind" in the message data, its notification channel's name and the link it opens. */
enum class PushKind(val id: String, @StringRes val channelNameRes: Int, val defaultLink: String) {
    CHANNEL("channel", R.string.push_channel_posts, "/channel"),
    MESSAGE("message", R.string.push_channel_messages, "/messages"),
}

/** A push read from its message data. */
data class PushNotification(val kind: PushKind, val id: String, val title: String, val body: String, val link: String)
