package app.auth.signup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthResult
import app.data.AuthRepository
import app.data.OtpRequestData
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
 * **State:** [uiState] mirrors a single [PhoneUiState]; [eventsFlow] emits the [OtpRequestData]
 * of each code sent, for navigation effects.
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
    private val events = Channel<OtpRequestData>(Channel.BUFFERED)
    val eventsFlow: Flow<OtpRequestData> = events.receiveAsFlow()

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
                    OtpRequestData(e164, result.value.resendAfterSeconds, result.value.code),
                )
                is AuthResult.Failure -> state.update {
                    // Only failures write an error. A success leaves the form state as it is apart
                    // from loading.
                    it.copy(error = mapErrorToMessage(result.error, config.digitStyle))
                }
            }
        }
    }

    /** The whole Iranian mobile as typed: digits only, at most 11. */
    fun onPhoneChange(phone: String) {
        // Only digits are kept, capped at 11. For example, "12-34" becomes "1234".
        val digitsOnly = phone.trim().filter { it.isDigit() }
        state.update { it.copy(phone = digitsOnly.take(11)) }
    }

    /** The national part of an international number: digits only, at most 14. */
    fun onNationalNumberChange(number: String) {
        val digits = number.trim().filter { it.isDigit() }
        // The national number keeps up to 14 digits.
        state.update { it.copy(nationalNumber = digits.take(14)) }
    }

    /** The country code, typed after a fixed "+": digits only, at most 3. */
    fun onCountryCodeChange(code: String) {
        // The country code keeps up to 3 digits, so "+380" becomes "380".
        val digits = code.trim().filter { it.isDigit() }
        state.update { it.copy(countryCode = digits.take(3)) }
    }

    /** Empties the number fields and clears the error and the loading flag. */
    fun clear() {
        state.update { it.copy(phone = "", nationalNumber = "", error = null, loading = false) }
    }
}
