package app.calendar

import ir.quatalix.app.core.network.ChannelPostDto
import ir.quatalix.app.core.network.ContactMessageDto
import java.time.Instant
import java.time.OffsetDateTime

/**
 * Orders by send time; [kind] picks the list: 9 channel posts, newest first; any other kind (10)
 * the support thread's messages, oldest first, as a conversation reads. createdAt must be an ISO
 * date-time with an offset.
 */
class MessageOrderComparator(private val kind: Int) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int = when (kind) {
        9 -> sentAt((b as ChannelPostDto).createdAt).compareTo(sentAt((a as ChannelPostDto).createdAt))
        else -> sentAt((a as ContactMessageDto).createdAt).compareTo(sentAt((b as ContactMessageDto).createdAt))
    }

    private fun sentAt(createdAt: String): Instant = OffsetDateTime.parse(createdAt).toInstant()
}
