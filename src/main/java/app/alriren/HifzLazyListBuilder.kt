/*
 * Fills a LazyListScope with an optional header item, followed by one item for each element of
 * items. Item rendering goes to HifzVerseListItem, which gets every constructor argument.
 */
package app.alriren

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambdaImpl
import ir.quatalix.app.feature.hifz.HifzContent

class HifzLazyListBuilder(
    val listMode: Int,
    val onItemClick: Function1<Any?, Any?>,
    val onItemAction: Function2<Any?, Any?, Any?>,
    val content: HifzContent,
    val items: ArrayList<*>,
    val showHeader: Boolean,
) : (LazyListScope) -> Unit {

    override fun invoke(p1: LazyListScope) {
        // The header is a single fixed item from HifzComposables, added only when showHeader is
        // set, so the rows that follow it keep their own indices.
        if (showHeader) {
            p1.item(content = HifzComposables.listHeader)
        }
        val keySelector = a0.c0_2(7)
        val verseItems = items
        // Each row's key and content type are read from the same list through ListItemGetter, so a
        // row's key stays tied to its element.
        p1.items(
            count = verseItems.size,
            key = ListItemGetter(keySelector, verseItems),
            contentType = ListItemGetter(1, verseItems),
            itemContent = ComposableLambdaImpl(
                802480018,
                true,
                HifzVerseListItem(listMode, onItemClick, onItemAction, content, verseItems, showHeader),
            ),
        )
    }
}
