package app.messages

import ir.quatalix.app.core.network.MessageDto

/** Newest first, by each message's createdAt instant. */
class MessageComparator : Comparator<MessageDto> {
    override fun compare(a: MessageDto, b: MessageDto): Int =
        MessageListUtils.parseInstant(b).compareTo(MessageListUtils.parseInstant(a))
}
