package app.library.ui

import analytics.Analytics
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class ReaderViewModel(
    val repository: LibraryRepository,
    private val analytics: Analytics
) : ViewModel() {
    /**
     * Updates the in-memory flow, persists under "last_" plus the key id, then logs. getValue
     * throws if lastUpdatedFlows has no entry for key.
     */
    fun saveLastRead(key: LibraryKey, id: String) {
        (repository.lastUpdatedFlows.getValue(key) as MutableStateFlow<String?>).value = id
        repository.prefs.edit().putString("last_${key.id}", id).apply()
        analytics.logEvent(mapOf("key" to key.name, "id" to id))
    }
}
