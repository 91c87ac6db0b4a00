/*
 * Channel media helpers that detect video links by file extension, recognise Aparat hosts, and
 * merge a fetched page of posts into the current list.
 */
package app.channel

import app.calendar.MessageOrderComparator
import ir.quatalix.app.core.network.ChannelPostDto
import java.net.URI

object ChannelMediaUtils {

    /**
     * The extension must be followed by ?, # or the end of the string, so "a.MP4?x=1" matches but
     * "a.mp4x" does not.
     */
    val VIDEO_URL_PATTERN =
        Regex("\\.(mp4|webm|ogg|mov|m4v)([?#]|$)", RegexOption.IGNORE_CASE)

    fun isAparatUrl(url: String): Boolean {
        val host = try {
            URI(url.trim()).host
        } catch (e: Throwable) {
            null
        }
        return host != null &&
            (host == "aparat.com" || host.endsWith(".aparat.com"))
    }

    fun mergeUniquePosts(current: List<ChannelPostDto>, page: List<ChannelPostDto>): List<ChannelPostDto> {
        val seen = hashSetOf<Any?>()
        // The page comes first, so on a duplicate id the page's copy is kept.
        return (page + current)
            .filter { seen.add(it.id) }
            .sortedWith(MessageOrderComparator(9))
    }
}
