package app.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.AppConfigRepository
import app.data.SessionChecker
import app.data.SessionStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The splash step: refreshes the app config and decides where the app starts, in Main with a
 * stored session and otherwise at the first sign-up step (Register1).
 */
class SplashViewModel(
    private val config: AppConfigRepository,
    private val store: SessionStore,
    private val verifier: SessionChecker,
) : ViewModel() {
    /** Null while deciding, then true for Main and false for sign-up. */
    private val state = MutableStateFlow<Boolean?>(null)
    val signedIn: StateFlow<Boolean?> = state.asStateFlow()

    init {
        // The config is refreshed for this build (102, as the device registration reports it);
        // the decision does not wait for it.
        viewModelScope.launch { config.refreshConfig(102) }
        viewModelScope.launch {
            // An older app's token is exchanged for a session first, so a user of that app starts
            // signed in.
            verifier.validateSession()
            state.value = store.getSession() != null
        }
    }
}
