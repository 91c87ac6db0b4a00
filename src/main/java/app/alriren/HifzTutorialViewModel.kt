package app.alriren

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import app.data.TutorialStore
import ir.quatalix.app.feature.hifz.VerseProgress
import kotlinx.coroutines.launch

class HifzTutorialViewModel(
    val source: HifzRepository,
    val store: HifzProgressRepository,
    val scheduler: HifzReminderScheduler,
    val analytics: Analytics,
    private val tutorial: TutorialStore,
) : ViewModel() {

    val sourceState = source.contentFlow
    val storeState = store.progress

    /**
     * Separate launches let both loads run concurrently; viewModelScope cancels them when the
     * ViewModel is cleared.
     */
    init {
        viewModelScope.launch { source.ensureLoaded() }
        viewModelScope.launch { store.sync() }
    }

    /** The overview's first sheet: the method (1) on the first visit, none after. */
    val initialSheet: Int? =
        if (tutorial.preferences.getBoolean("hifz_method_seen", false)) {
            null
        } else {
            tutorial.preferences.edit().putBoolean("hifz_method_seen", true).apply()
            1
        }

    /**
     * Starts studying [verseId] (MarkVerseAction's body): a verse without saved progress goes to
     * box 1, first due a day later; one already started keeps its box and due time. Reminders are
     * re-armed either way.
     */
    fun addVerse(verseId: Int) {
        val now = System.currentTimeMillis()
        if (!store.progress.value.containsKey(verseId)) {
            store.saveProgress(verseId, VerseProgress(1, now + 86_400_000L))
        }
        scheduler.schedule()
    }
}
