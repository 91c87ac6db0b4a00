/*
 * Exposes stored settings both as a de-duplicated flow and as an eagerly started StateFlow, along
 * with the event stream and a nullable pending-event holder.
 */
package app.bind

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.AppSettings
import app.data.SettingsRepository
import app.data.SettingsStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn

/**
 * Exposes the user's stored settings and the app's event stream.
 */
class SettingsViewModel(
    settingsRepository: SettingsRepository,
    events: SettingsStore
) : ViewModel() {
    /**
     * distinctUntilChanged drops consecutive equal emissions.
     */
    val settingsFlow = ScopedBlock(settingsRepository.flow, 0).distinctUntilChanged()

    /**
     * Eagerly starts collecting when the view model is created, so readers see AppSettings()
     * defaults until the repository emits.
     */
    val settingsState = settingsRepository.flow.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = AppSettings()
    )

    val events = events.flow

    /**
     * Starts as null and is exposed read-only through pendingEventState.
     */
    val pendingEvent = MutableStateFlow<Any?>(null)

    val pendingEventState = pendingEvent.asStateFlow()
}
