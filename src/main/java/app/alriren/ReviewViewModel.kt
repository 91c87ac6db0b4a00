package app.alriren

import analytics.Analytics
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import ir.quatalix.app.feature.hifz.VerseProgress
import ir.quatalix.app.navigation.HifzReviewRoute
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class ReviewViewModel(
    savedStateHandle: SavedStateHandle,
    val source: HifzRepository,
    val store: HifzStore,
    val scheduler: HifzReminderScheduler,
    val analytics: Analytics,
) : ViewModel() {
    val route = savedStateHandle.toRoute<HifzReviewRoute>()
    val content: StateFlow<HifzContent> = source.contentFlow
    val progress: StateFlow<Map<Int, VerseProgress>> = store.progressStore

    val sessionSource = MutableStateFlow(QuizSession(queue = listOf(), cardIndex = 0, showTranslation = false))
    val session: StateFlow<QuizSession> = sessionSource.asStateFlow()

    init {
        viewModelScope.launch {
            // Suspends until the content has at least one verse, so an empty first emission never
            // builds the queue.
            val content = source.contentFlow.first { it.verses.isNotEmpty() }
            val surahId = route.surahId
            // A surahId with no matching verses gives an empty queue, and submitResult then
            // returns at once.
            val hifzIds =
                if (surahId != null) {
                    content.verses.filter { it.surahId == surahId }.map { verse -> verse.id }
                } else {
                    content.verses.map { verse -> verse.id }
                }
            // The order is reshuffled each time this view model is created.
            val order = hifzIds.shuffled()
            sessionSource.value = QuizSession(queue = order, cardIndex = 0, showTranslation = false)
            scheduler.schedule()
        }
    }

    fun submitResult(remembered: Boolean) {
        val current = sessionSource.value
        // Once cardIndex passes the end of the queue, answers are ignored: nothing is stored,
        // scheduled or logged.
        val id = current.queue.getOrNull(current.cardIndex) ?: return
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
        sessionSource.update { it.copy(cardIndex = it.cardIndex + 1) }
    }
}
