package app.auth.signup

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthResult
import app.content2.StringResource
import app.data.UserProfileRepository
import app.social.AppConfig
import ir.quatalix.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * View-model for the name step shown after login. Both names are capped at 50
 * characters.
 */
class NameViewModel(
    // nav-args
    savedStateHandle: SavedStateHandle,
    private val users: UserProfileRepository,
    private val config: AppConfig,
) : ViewModel() {

    /**
     * Missing nav arguments become empty names, and prefilled values are cut to 50 characters.
     */
    private val state = MutableStateFlow(
        NameFormState(
            firstName = (savedStateHandle.get<String>("firstName") ?: "").take(50),
            lastName = (savedStateHandle.get<String>("lastName") ?: "").take(50),
            saving = false,
            error = null,
        ),
    )
    val uiState: StateFlow<NameFormState> = state.asStateFlow()

    private val events = Channel<AuthEvent>(Channel.BUFFERED)
    val eventsFlow: Flow<AuthEvent> = events.receiveAsFlow()

    /**
     * Trims the names, blocks if either is blank, sends them to the server, and
     * routes to Home on success or surfaces the error.
     */
    fun submitName() {
        viewModelScope.launch {
            // Names are read from state when the coroutine runs and trimmed before the blank
            // check.
            val firstName = state.value.firstName.trim()
            val lastName = state.value.lastName.trim()
            when {
                // Both names are required, so a whitespace-only name counts as missing.
                firstName.isBlank() || lastName.isBlank() ->
                    state.update { it.copy(error = StringResource(R.string.reg3_name_required)) }
                else -> {
                    state.update { it.copy(saving = true, error = null) }
                    when (val result = users.updateProfile(firstName, lastName)) {
                        is AuthResult.Success -> {
                            // The profile is refreshed before saving is cleared, so the form stays
                            // busy until the refresh returns.
                            users.fetchCurrentUser()
                            state.update { it.copy(saving = false) }
                            events.send(AuthEvent.NavigateHome)
                        }
                        is AuthResult.Failure -> state.update {
                            // saving is reset so the form can be submitted again after an error.
                            it.copy(saving = false, error = mapErrorToMessage(result.error, config.digitStyle))
                        }
                    }
                }
            }
        }
    }

    fun onFirstNameChange(value: String) {
        state.update { it.copy(firstName = value.take(50), error = null) }
    }

    fun onLastNameChange(value: String) {
        state.update { it.copy(lastName = value.take(50), error = null) }
    }

    /**
     * Saves the names unless a save is running; with both names blank there is nothing to save
     * and the step is skipped.
     */
    fun save() {
        val value = state.value
        if (value.saving) return
        if (value.firstName.isBlank() && value.lastName.isBlank()) skip() else submitName()
    }

    /** Leaves the name step for Home without saving. */
    fun skip() {
        viewModelScope.launch { events.send(AuthEvent.NavigateHome) }
    }
}
