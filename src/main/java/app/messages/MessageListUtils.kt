/*
 * Parses message timestamps and merges a fetched page into the current list without duplicate ids.
 */
package app.messages

import ir.quatalix.app.core.network.MessageDto
import java.time.Instant
import java.time.OffsetDateTime
import java.util.HashSet

object MessageListUtils {

    fun parseInstant(m: MessageDto): Instant =
        OffsetDateTime.parse(m.createdAt).toInstant()

    fun mergeMessages(
        current: List<MessageDto>,
        page: List<MessageDto>
    ): List<MessageDto> {
        // The page goes first, so its copy wins for a duplicate id, because seen.add returns false
        // on repeats.
        val mergedNewestFirst = page + current


        val seen = HashSet<String>()
        val out = mergedNewestFirst.filter { seen.add(it.id) }

        // MessageComparator sets the final order.
        return out.sortedWith(MessageComparator())
    }
}
