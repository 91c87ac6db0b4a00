/*
 * Fills span with the Sahifeh library list in a fixed order. First comes a search field bound to
 * query. Only while the query is blank, it then adds a card for the selected prayer, the list of
 * selected prayers and a footer. Next comes an empty-list view when items is empty, and last one
 * row per element of items, keyed through PrayerKeySelector.
 */
package app.library.ui

import app.alriren.ListItemDispatcher
import app.alriren.ListItemGetter
import ir.quatalix.app.feature.library.SahifehDataset
import ir.quatalix.app.feature.library.SahifehPrayer

class LibraryListContent(
    val dataset: SahifehDataset,
    val items: ArrayList<Any?>,
    val query: c1.c1_2,
    val selectedPrayerId: c1.a3_2,
    val showHeader: Boolean,
    val onPrayerClick: ed.c_2,
    val selectedIds: c1.a3_2,
    val onNodeClick: ed.c_2
) : ed.c_2 {
    override fun invoke(o: Any?): Any? {
        val span = o as c0.i_2
        val searchField = LibraryItemContent(query, 2)
        c0.i_2.k(span, null, k1.d_2(1596697131, searchField, true), 3)
        val forceColor = (query.value as String).isBlank()

        if (forceColor) {
            // Ids are compared as strings against selectedPrayerId.value, which must be a String.
            // The first match wins, and no match means no card.
            val selectedPrayer = dataset.prayers.firstOrNull {
                it.id.toString() == (selectedPrayerId.value as String)
            }
            if (selectedPrayer != null) {
                val prayerCard = PrayerCardContent(0, selectedPrayer, onPrayerClick, showHeader)
                c0.i_2.k(span, null, k1.d_2(-1408799294, prayerCard, true), 3)
            }
            val ids = selectedIds.value as List<String>
            // Unknown ids are dropped and the rest keep the order of the ids list, so the section
            // is omitted when none match.
            val transform: List<SahifehPrayer> = ids.mapNotNull { id ->
                dataset.prayers.firstOrNull { it.id.toString() == id }
            }
            if (transform.isNotEmpty()) {
                val selectedPrayers = SelectedPrayersContent(transform, onNodeClick, onPrayerClick, showHeader)
                c0.i_2.k(span, null, k1.d_2(835366305, selectedPrayers, true), 3)
            }
            c0.i_2.k(span, null, LibraryComposableSingletons.blankQueryFooter, 3)
        }
        // This check runs whatever the query, so a blank query with no items gets both the footer
        // and the empty view.
        if (items.isEmpty()) {
            c0.i_2.k(span, null, LibraryComposableSingletons.emptyListContent, 3)
        }
        val keySelector = PrayerKeySelector(1)
        val size = items.size
        val key = ListItemDispatcher(8, keySelector, items)
        val contentType = ListItemGetter(5, items)
        val rowContent = PrayerRowContent(items, showHeader, onPrayerClick, onNodeClick, selectedIds)
        span.l(size, key, contentType, k1.d_2(802480018, rowContent, true))
        return Unit
    }
}
