package app.auth.signup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthResult
import app.data.AuthRepository
import app.social.AppConfig
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * View-model for the phone-entry step.
 *
 * **State:** [uiState] mirrors a single [PhoneUiState]; [eventsFlow] emits [AuthEvent]s
 * for navigation effects.
 *
 * **Flow:** [requestCode] normalises the entered number via [PhoneUiState.toE164] and
 * dispatches `AuthRepository.requestOtp`.
 */
class PhoneInputViewModel(
    private val auth: AuthRepository,
    private val config: AppConfig,
) : ViewModel() {

    /**
     * The policy and starting country code come from config. Phone fields start empty.
     */
    private val state = MutableStateFlow(
        PhoneUiState(
            policy = config.phonePolicy,
            phone = "",
            countryCode = config.defaultCountryCode,
            nationalNumber = "",
            loading = false,
            error = null,
        ),
    )
    val uiState: StateFlow<PhoneUiState> = state.asStateFlow()

    /**
     * Buffered so a navigation event sent before the screen collects is not lost.
     */
    private val events = Channel<AuthEvent>(Channel.BUFFERED)
    val eventsFlow: Flow<AuthEvent> = events.receiveAsFlow()

    /**
     * Validates the current phone and calls `requestOtp`, unless a request is
     * already running. Any non-success result is surfaced via [PhoneUiState.error].
     */
    fun requestCode() {
        val snapshot = state.value
        // An invalid number returns silently. No error is set and no request is made.
        val e164 = snapshot.toE164() ?: return
        // loading is set before launch, so repeated taps are ignored until the request ends.
        if (snapshot.loading) return

        state.update { it.copy(loading = true, error = null) }

        viewModelScope.launch {
            val result = auth.requestOtp(e164)
            // loading is reset before the result is handled, whichever way the request went.
            state.update { it.copy(loading = false) }
            when (result) {
                is AuthResult.Success -> events.send(
                    AuthEvent.CodeReceived(e164, result.value.resendAfterSeconds, result.value.code),
                )
                is AuthResult.Failure -> state.update {
                    // Only failures write an error. A success leaves the form state as it is apart
                    // from loading.
                    it.copy(error = mapErrorToMessage(result.error, config.appName))
                }
            }
        }
    }
}
