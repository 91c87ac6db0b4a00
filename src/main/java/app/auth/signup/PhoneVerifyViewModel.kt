package app.auth.signup

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.ApiError
import app.auth.AuthResult
import app.auth.InvalidCode
import app.auth.OtpNotFound
import app.auth.ResendTooSoon
import app.auth.TooManyAttempts
import app.content2.StringResource
import app.data.AuthRepository
import app.social.AppConfig
import platform.android.DigitUtils
import ir.quatalix.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel for the OTP verification screen.
 *
 * **State:** [uiState] holds the [OtpUiState] snapshot; [eventsFlow] emits
 * [AuthEvent] signals for navigation.
 *
 * **Flow:**
 *  1. `init` starts [startResendTimer] with the `resendAfterSeconds` nav argument
 *     (default 105) and fills in a `code` nav argument if one was passed.
 *  2. [verifyCode] strips non-digits, caps at 4, and reports when the code has
 *     exactly 4 digits.
 *  3. [submitCode] calls `verifyOtp`, then emits [AuthEvent.NavigateToName] or
 *     [AuthEvent.NavigateHome].
 *  4. [resendCode] calls `requestOtp` again and restarts the timer with the
 *     server's value.
 */
class PhoneVerifyViewModel(
    // nav-args
    savedStateHandle: SavedStateHandle,
    private val auth: AuthRepository,
    private val config: AppConfig,
) : ViewModel() {

    // nav-args
    private val state = MutableStateFlow(
        OtpUiState(
            phone = savedStateHandle.get<String>("phone") ?: "",
            code = "",
            secondsLeft = 0,
            verifying = false,
            resending = false,
            error = null,
            info = null,
        ),
    )

    val uiState: StateFlow<OtpUiState> = state.asStateFlow()

    /**
     * BUFFERED keeps events sent while no one is collecting instead of dropping them.
     * receiveAsFlow hands each event to a single collector.
     */
    private val events = Channel<AuthEvent>(Channel.BUFFERED)
    val eventsFlow: Flow<AuthEvent> = events.receiveAsFlow()

    /**
     * Both jobs are kept so that a restart can cancel the previous run first.
     */
    private var resendJob: Job? = null
    private var codeJob: Job? = null

    // nav-args
    init {
        // If the nav argument is missing, the countdown starts from 105 seconds.
        val seconds = savedStateHandle.get<Int>("resendAfterSeconds") ?: 105
        startResendTimer(seconds)
        (savedStateHandle.get<String>("code"))?.let { codeFromBoot ->
            codeJob?.cancel()
            // A code passed in the nav arguments is filled in and submitted without user input.
            codeJob = viewModelScope.launch {
                handleCodeFromServer(codeFromBoot)
            }
        }
    }

    /**
     * Fills in a code returned by the server and verifies it once complete.
     */
    private fun handleCodeFromServer(code: String) {
        // verifyCode returns true only when the code changed and now has 4 digits, so the same
        // code delivered twice is not submitted twice.
        if (verifyCode(code)) submitCode()
    }

    /**
     * Input callback for the OTP field: keeps only digits and caps at 4. Returns
     * true when the code changed and now has exactly 4 digits.
     */
    fun verifyCode(input: String): Boolean {
        // Non-digits are dropped and the result is cut to 4 characters, e.g. "12-3456" gives
        // "1234".
        val filtered = DigitUtils.normalizeDigits(input)
            .filter(Char::isDigit)
            .take(4)
        // Unchanged input returns early and leaves any shown error in place.
        if (filtered == state.value.code) return false
        state.update { it.copy(code = filtered, error = null) }
        return filtered.length == 4
    }

    /**
     * Begins (or restarts) the resend countdown from [seconds].
     */
    fun startResendTimer(seconds: Int) {
        // Cancelling first stops two loops from each subtracting a second per tick.
        resendJob?.cancel()
        // A negative value is clamped to 0, so the loop below never starts.
        state.update { it.copy(secondsLeft = seconds.coerceAtLeast(0)) }
        resendJob = viewModelScope.launch {
            // The loop re-reads state on every tick, so setting secondsLeft to 0 elsewhere also
            // ends it.
            while (state.value.secondsLeft > 0) {
                delay(1000)
                state.update { it.copy(secondsLeft = (it.secondsLeft - 1).coerceAtLeast(0)) }
            }
        }
    }

    /**
     * Verifies the current code if it has 4 digits and no verification is running.
     */
    fun submitCode() {
        // The phone and code sent are the ones present at submit time, even if the field changes
        // during the request.
        val snapshot = state.value
        if (snapshot.code.length != 4 || snapshot.verifying) return
        // verifying is set before the coroutine starts, so a second tap hits the guard above.
        state.update { it.copy(verifying = true, error = null, info = null) }
        viewModelScope.launch {
            val result = auth.verifyOtp(snapshot.phone, snapshot.code)
            when (result) {
                is AuthResult.Success -> {
                    state.update { it.copy(verifying = false) }
                    resendJob?.cancel()
                    // Route to the name step unless the user already has a name.
                    val needsName = result.value.isNewUser || (
                        result.value.user.firstName.isNullOrBlank() &&
                            result.value.user.lastName.isNullOrBlank()
                        )
                    val event = if (needsName) AuthEvent.NavigateToName else AuthEvent.NavigateHome
                    events.send(event)
                }
                is AuthResult.Failure -> {
                    val error = result.error
                    // The code is cleared on InvalidCode, OtpNotFound or TooManyAttempts. On any
                    // other error it stays so the user can retry it.
                    state.update {
                        it.copy(
                            verifying = false,
                            code = if (error !is InvalidCode && !resultCouldNotVerify(error)) it.code else "",
                            error = mapErrorToMessage(error, config.digitStyle),
                        )
                    }
                    // The code can no longer be used; stop the countdown.
                    if (resultCouldNotVerify(error)) {
                        resendJob?.cancel()
                        state.update { it.copy(secondsLeft = 0) }
                    }
                }
            }
        }
    }

    /**
     * Input callback for the code field, typed or read from SMS: a complete code is verified at
     * once. A pending auto-submit of a server-sent code gives way to the input.
     */
    fun onCodeChange(code: String) {
        codeJob?.cancel()
        if (verifyCode(code)) submitCode()
    }

    /**
     * Asks for a new code once the countdown has ended and nothing else runs; clears the messages
     * shown.
     */
    fun resend() {
        val value = state.value
        // Resend is allowed only once the countdown reaches zero and neither a resend nor a
        // verification is running. resendCode gets the snapshot read before the messages are
        // cleared.
        if (value.secondsLeft == 0 && !value.resending && !value.verifying) {
            state.update { it.copy(resending = true, error = null, info = null) }
            viewModelScope.launch { resendCode(value) }
        }
    }

    /**
     * Requests a new code for the phone in [snapshot] and restarts the countdown.
     */
    suspend fun resendCode(snapshot: OtpUiState) {
        // On success the entered code is cleared and a "code sent" note replaces the previous
        // info.
        when (val result = auth.requestOtp(snapshot.phone)) {
            is AuthResult.Success -> {
                state.update {
                    it.copy(
                        resending = false,
                        code = "",
                        info = StringResource(R.string.reg3_code_sent),
                    )
                }
                startResendTimer(result.value.resendAfterSeconds)
                // A code returned by the server replaces any pending auto-submit and is verified
                // right away.
                result.value.code?.let { code ->
                    codeJob?.cancel()
                    codeJob = viewModelScope.launch { handleCodeFromServer(code) }
                }
            }
            is AuthResult.Failure -> {
                val error = result.error
                // Rate-limited: restart the countdown from the server's hint.
                val mapped = mapErrorToMessage(error, config.digitStyle)
                // The mapped error is shown for every failure, not only rate limiting.
                state.update { it.copy(resending = false, error = mapped) }
                if (error is ResendTooSoon) {
                    // Without a retryAfter hint the countdown restarts from 105 seconds.
                    val retryAfter = error.retryAfterSeconds ?: 105
                    startResendTimer(retryAfter)
                }
            }
        }
    }

    /**
     * True for errors after which the entered code can no longer be verified.
     */
    private fun resultCouldNotVerify(error: ApiError): Boolean =
        error == OtpNotFound || error == TooManyAttempts
}
