package app.alriren

import analytics.Analytics
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import hifz.dueVerseIds
import ir.quatalix.app.feature.hifz.HifzContent
import ir.quatalix.app.feature.hifz.VerseProgress
import ir.quatalix.app.navigation.HifzReviewRoute
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HifzReviewViewModel(
    savedStateHandle: SavedStateHandle,
    val source: HifzRepository,
    val store: HifzProgressRepository,
    val scheduler: HifzReminderScheduler,
    val analytics: Analytics,
) : ViewModel() {
    val route = savedStateHandle.toRoute<HifzReviewRoute>()
    val content: StateFlow<HifzContent?> = source.contentFlow
    val progress: StateFlow<Map<Int, VerseProgress>> = store.progress

    val sessionSource = MutableStateFlow(HifzReviewState(order = listOf(), index = 0, ready = false))
    val session: StateFlow<HifzReviewState> = sessionSource.asStateFlow()

    init {
        viewModelScope.launch {
            source.loadContent()
            // The verses due in the route's box (every box for 0). A verse opened from the list is
            // moved to the end of the queue; one that isn't due is not added.
            var order = dueVerseIds(store.progress.value, System.currentTimeMillis(), route.box)
            if (order.contains(route.verseId)) order = order.minus(route.verseId).plus(listOf(route.verseId))
            sessionSource.value = HifzReviewState(order = order, index = 0, ready = true)
            scheduler.schedule()
        }
    }

    fun submitResult(remembered: Boolean) {
        val current = sessionSource.value
        // Once index passes the end of the queue, answers are ignored: nothing is stored,
        // scheduled or logged.
        val id = current.order.getOrNull(current.index) ?: return
        val now = System.currentTimeMillis()
        if (remembered) {
            store.updateProgress(id, now) { it.remembered(now) }
        } else {
            store.updateProgress(id, now) { it.forgot(now) }
        }
        // Reminders are rescheduled after every stored answer, not only when the session starts.
        scheduler.schedule()
        analytics.event("hifz.review.answered", mapOf("result" to (if (remembered) "remembered" else "forgot")))
        // The index advances only after progress, reminders and analytics have been handled for
        // the current card.
        sessionSource.update { it.copy(index = it.index + 1) }
    }
}
