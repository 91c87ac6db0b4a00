/*
 * Fills a lazy list with the surah screen: a search field, then, while the search text is blank,
 * the last-read surah and recent surahs, and finally the given surahs. The surahs are keyed by
 * number, so no two of them may share a number.
 */
package app.library.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import ir.quatalix.app.feature.library.QuranDataset
import ir.quatalix.app.feature.library.Surah

fun LazyListScope.surahListContent(
    dataset: QuranDataset,
    surahs: List<Surah>,
    searchText: MutableState<String>,
    recentSurahId: State<String?>,
    onSurahClick: (Surah) -> Unit,
    recentContentIds: State<List<String>>,
    viewModel: ReaderViewModel,
    context: Context
) {
        item {
            SearchField(searchText)
        }

        // Last read card and recent surahs, only while not searching
        if (searchText.value.isBlank()) {
            // Ids are compared with the surah number as text and looked up in the whole dataset,
            // not in the filtered list. An id that matches no surah shows no card.
            val last = dataset.surahs.firstOrNull { it.number.toString() == recentSurahId.value }
            if (last != null) {
                item {
                    LastReadCardItem(surah = last, onClick = { onSurahClick(last) })
                }
            }
            // mapNotNull drops unmatched ids and keeps the order of the ones that match.
            val contents = recentContentIds.value.mapNotNull { id ->
                dataset.surahs.firstOrNull { it.number.toString() == id }
            }
            if (contents.isNotEmpty()) {
                item {
                    LastRecentContentSection(
                        items = contents,
                        viewModel = viewModel,
                        context = context,
                        onClick = onSurahClick
                    )
                }
            }
        }

        // Any empty surahs list shows the loading state, whatever made it empty.
        if (surahs.isEmpty()) {
            item { LoadingState() }
        }

        // Surah list
        items(
            items = surahs,
            key = { it.number }
        ) { surah ->
            SurahItem(surah, onSurahClick)
        }
}
