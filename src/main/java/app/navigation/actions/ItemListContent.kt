/*
 * Adds one lazy-list row per item, each drawn by a shared ListItemContent that receives the row
 * index. Rows have no key, so Compose tracks them by position.
 */
package app.navigation.actions

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.graphics.Color

/**
 * Fills a lazy list with one selectable row per item.
 */
internal class ItemListContent(
    private val items: List<Any?>,
    private val onItemClick: (Any?) -> Unit,
    private val selectedItem: Any?,
    private val highlightColor: Color,
    private val labelProvider: (Any?) -> String,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // Built once per invoke and shared by all rows.
        val content = ListItemContent(items, onItemClick, selectedItem, highlightColor, labelProvider)
        scope.items(
            count = items.size,
            key = null,
            contentType = { null },
        ) { index -> content.Content(index) }
    }
}
