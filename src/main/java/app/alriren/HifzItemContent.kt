/*
 * Renders one row of a lazy list from a shared, untyped item list, with kind choosing how the
 * item, source and callback are cast. The item at index i is cast to the type that kind implies,
 * the source supplies extra data for that row, and the callback is passed to the child composable.
 * If kind does not match the list, the item cast throws ClassCastException.
 */
package app.alriren

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import app.calendar.DayComparator
import app.calendar.MemberCard
import app.calendar.MemberDaysContent
import app.chat.ChatState
import app.chat.MessageDivider
import app.chat.MessageItem
import app.groups.GroupActions
import app.theme.adjustForDarkMode
import ir.quatalix.app.core.network.GroupDetailDto
import ir.quatalix.app.core.network.MemberDto
import ir.quatalix.app.core.network.MessageDto
import ir.quatalix.app.feature.hifz.HifzCategory
import ir.quatalix.app.feature.hifz.HifzContent

/**
 * Lazy list item content: hifz categories (kind 0), chat messages (kind 1)
 * or group members (any other kind).
 */
class HifzItemContent(
    private val items: List<*>,
    private val source: Any?,
    private val callback: Any?,
    private val kind: Int
) {
    /**
     * Chat entry point: the State is stored as source and kind is fixed at 1.
     */
    constructor(items: List<*>, callback: Function1<*, *>, state: State<*>) : this(items, state, callback, 1)

    @Suppress("UNCHECKED_CAST")
    @Composable
    fun invokeContent(lazyItemScope: LazyItemScope, i: Int) {
        when (kind) {
            0 -> {
                val item = this.items[i]
                val hifzCategory = item as HifzCategory
                val callback1 = callback as (HifzCategory) -> Unit
                val hifzContent = source as HifzContent

                // floorMod keeps the result between 0 and topicIcons.size minus 1, even for ids
                // below 1. With 8 icons, id 1 gives 0, id 10 gives 1 and id 0 gives 7. The same
                // index picks the color, so topicColors needs at least as many entries.
                val indexOfNthLast = Math.floorMod(hifzCategory.id - 1, topicIcons.size)
                val color = adjustForDarkMode(topicColors[indexOfNthLast])
                // The count is the size of this category's entry in virtueIndex when one exists,
                // else the category's own verseCount.
                val virtueIndex =
                    hifzContent.virtueIndex.value[hifzCategory.id]?.size ?: hifzCategory.verseCount

                Surface(
                    onClick = { callback1(hifzCategory) },
                    shape = RoundedCornerShape(16.dp),
                    color = MaterialTheme.colorScheme.surface,
                    shadowElevation = 1.dp
                ) {
                    HifzCategoryCard(
                        color = color,
                        index = indexOfNthLast,
                        category = hifzCategory,
                        verseCount = virtueIndex
                    )()
                }
            }
            1 -> {
                val dto = this.items[i] as MessageDto
                // The divider is drawn inside the same item, directly above the message whose id
                // matches the chat state's dividerMessageId.
                if (dto.id == ((source as State<*>).value as ChatState).dividerMessageId) {
                    MessageDivider()
                }
                MessageItem(dto, callback as (MessageDto) -> Unit)
            }
            else -> {
                val dto = this.items[i] as MemberDto
                // Only this member's days are kept from the group's day list, then ordered by
                // DayComparator(1); the filter and sort run each time the row composes.
                val list = (source as GroupDetailDto).days.filter { it.memberId == dto.id }
                val list1 = list.sortedWith(DayComparator(1))
                MemberCard {
                    MemberDaysContent(dto, list1, callback as GroupActions)()
                }
            }
        }
    }
}
