package app.alriren

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import app.data.TutorialStore
import kotlinx.coroutines.launch

class TutorialViewModel(
    private val source: HifzRepository,
    private val store: HifzStore,
    private val scheduler: HifzReminderScheduler,
    private val analytics: Analytics,
    private val tutorial: TutorialStore,
) : ViewModel() {

    val sourceState = source.state
    val storeState = store.state

    /**
     * Separate launches let both loads run concurrently; viewModelScope cancels them when the
     * ViewModel is cleared.
     */
    init {
        viewModelScope.launch { source.load() }
        viewModelScope.launch { store.load() }
    }
}
