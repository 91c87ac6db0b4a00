package app.core.tasks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.quatalix.app.feature.namaz.NamazCounter
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The missed-prayer counters: each edit is stored at once and then sent to the server. */
class CounterViewModel(
    private val counterRepository: NamazSyncRepository,
) : ViewModel() {
    /** One counter per prayer, in NamazCounterMerger.prayerNames' order. */
    val items: StateFlow<List<NamazCounter>> = counterRepository.items
    val syncState: StateFlow<NamazSyncState> = counterRepository.syncState

    init {
        viewModelScope.launch { counterRepository.sync() }
    }

    fun countOf(key: String): Int = items.value.firstOrNull { it.key == key }?.value ?: 0

    /** Sets the counter [key] to [value] with a newer revision, marks the counters pending and syncs them. */
    fun setCount(value: Int, key: String) {
        val updated = items.value.map { if (it.key == key) NamazCounter(key, value, it.revision + 1) else it }
        counterRepository.saveItems(updated, true)
        counterRepository.syncState.value = NamazSyncState.PENDING
        viewModelScope.launch { counterRepository.sync() }
    }
}
