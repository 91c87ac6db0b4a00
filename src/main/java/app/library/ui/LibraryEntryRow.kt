/*
 * Renders rows for library entries and for search results through one shared action card, and
 * shows a navigation entry's content inside an animated slot. Each row reads its item by index
 * from the caller's list and marks itself selected when the item's id is in the shared selection
 * list. A tap calls onToggle and then onSelect, and a long press calls expandedState.
 */
package app.library.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.core.TransitionState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.LocalOwnersProvider

@Composable
internal fun LazyItemScope.LibraryEntryRow(
    entries: ArrayList<MafatihHit>,
    index: Int,
    onSelect: (MafatihHit) -> Unit,
    onToggle: (MafatihHit) -> Unit,
    expandedState: (MafatihHit) -> Unit,
    selectionState: State<List<String>>,
) {
    // index must lie within entries, or the lookup throws.
    val entry = entries[index]
    val selected = selectionState.value.contains(entry.hitId)

    // The subtitle joins the path with › separators, so [A, B] becomes "A › B"; an empty path
    // gives null, which leaves no subtitle.
    ActionCard(
        title = entry.title,
        onClick = {
            onToggle(entry)
            onSelect(entry)
        },
        leading = { HitIcon(entry) },
        subtitle = entry.path.joinToString(" › ").ifEmpty { null },
        selected = selected,
        onLongClick = { expandedState(entry) },
    )
}

@Composable
internal fun LazyItemScope.SearchResultRow(
    results: ArrayList<Pair<SearchHit, Int>>,
    index: Int,
    onSelect: (SearchHit) -> Unit,
    onToggle: (SearchHit) -> Unit,
    expandedState: (SearchHit) -> Unit,
    selectionState: State<List<String>>,
) {
    // Each result pairs a hit with its match count, which feeds the leading badge; the when has no
    // else branch, so GroupHit and EntryHit must be the only kinds of hit.
    val (hit, matchCount) = results[index]
    val title = when (hit) {
        is GroupHit -> hit.item.title
        is EntryHit -> hit.item.title
    }
    val selected = selectionState.value.contains(hit.id)

    ActionCard(
        title = title,
        onClick = {
            onToggle(hit)
            onSelect(hit)
        },
        leading = { MatchCount(hit, matchCount) },
        selected = selected,
        onLongClick = { expandedState(hit) },
    )
}

// Shows the back stack entry of an animated content slot, unless it has left the visible entries
@Composable
internal fun AnimatedContentScope.BackStackEntryContent(
    entry: NavBackStackEntry,
    transitionState: TransitionState<NavBackStackEntry>,
    backStackEntry: NavBackStackEntry,
    inPredictiveBack: State<Boolean>,
    visibleEntries: State<List<NavBackStackEntry>>,
    saveableStateHolder: SaveableStateHolder,
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) {
    // If the transition's current state already equals backStackEntry, the transition counts as
    // cancelled.
    val isCancelled = transitionState.currentState == backStackEntry
    // During predictive back or a cancelled transition the entry is shown as given, even if it has
    // already left visibleEntries, so the outgoing screen stays drawn.
    val currentEntry = if (!inPredictiveBack.value && !isCancelled) {
        visibleEntries.value.lastOrNull { entry == it }
    } else {
        entry
    }
    // A null currentEntry draws nothing; otherwise the entry's owners and saveable state from the
    // holder are provided around the content.
    currentEntry?.LocalOwnersProvider(saveableStateHolder) {
        content(currentEntry)
    }
}
