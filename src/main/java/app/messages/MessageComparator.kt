package app.messages

import ir.quatalix.app.core.network.MessageDto

/** Newest first; messages sent at the same instant by id, the higher first. */
class MessageComparator : Comparator<MessageDto> {
    override fun compare(a: MessageDto, b: MessageDto): Int =
        compareValuesBy(b, a, MessageListUtils::parseInstant, MessageDto::id)
}
