package app.alriren

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import app.data.TutorialStore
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
}
