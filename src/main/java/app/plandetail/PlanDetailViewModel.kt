package app.plandetail

import analytics.Analytics
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.l0_2
import androidx.lifecycle.m0_2
import androidx.lifecycle.viewModelScope
import app.auth.ApiError
import api.ApiSession
import app.auth.AuthFailure
import app.auth.AuthResult
import app.auth.AuthSuccess
import api.DismissedError
import api.RefreshRequired
import api.safeApiCall
import app.social.AppConfig
import app.data.ApiCallContinuation
import app.data.PlanRepository
import app.data.SubmitRegistrationCall
import errors.mapErrorToMessage
import ir.quatalix.R
import ir.quatalix.app.core.network.RegistrationStatusDto
import java.time.OffsetDateTime
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.content2.StringResource

/**
 * Backs the plan detail screen: loads the plan, tracks the user's registration
 * status and submits the registration form.
 */
class PlanDetailViewModel(
    savedStateHandle: SavedStateHandle,
    private val repo: PlanRepository,
    private val config: AppConfig,
    private val session: ApiSession,
    private val analytics: Analytics,
) : ViewModel() {

    /**
     * Throws IllegalStateException when the "id" argument is missing.
     */
    private val planId: String = checkNotNull(savedStateHandle.get<String>("id"))

    private val _uiState = MutableStateFlow(
        PlanDetailState(
            loading = true, failed = false, plan = null, registration = null,
            showForm = false, name = "", wish = "", nameError = false, wishError = false,
            busy = false, secondsLeft = 0, message = null,
        ),
    )
    val uiState: StateFlow<PlanDetailState> = _uiState.asStateFlow()

    private var graceJob: Job? = null

    init {
        loadPlan()
    }

    /** Registration action: validates the form inline and, if it is valid, submits it with [submitForm]. */
    fun submit(
        onDone: () -> Unit = {},
        logEvent: Boolean = false,
        submitForm: suspend (PlanDetailState) -> AuthResult<RegistrationStatusDto>,
    ) {
        val s = _uiState.value
        // Taps while a submission is in flight are ignored. Busy is cleared only on success or in
        // handleError.
        if (s.busy) return
        // The name is trimmed before it is measured, so "  Al  " counts as 2 and passes, while 61
        // or more characters fail. The wish only needs one non-blank character.
        val nameOk = s.name.trim().length in 2..60
        val wishOk = s.wish.isNotBlank()
        if (!nameOk || !wishOk) {
            _uiState.update { it.copy(nameError = !nameOk, wishError = !wishOk) }
            return
        }
        _uiState.update { it.copy(busy = true) }
        viewModelScope.launch {
            // The form is sent from the snapshot taken before busy was set, so edits typed after
            // the tap are not submitted.
            when (val result = submitForm(s)) {
                is AuthSuccess -> {
                    if (logEvent) analytics.logEvent(mapOf("plan_id" to planId))
                    _uiState.update {
                        it.copy(
                            busy = false,
                            showForm = false,
                            message = StringResource(R.string.done_saved),
                        )
                    }
                    applyRegistration(result.value)
                    onDone()
                }
                is AuthFailure -> {
                    handleError(result.error)
                    // A dismissed error still runs onDone, after the status re-read in
                    // handleError.
                    if (result.error == DismissedError) onDone()
                }
            }
        }
    }

    private suspend fun handleError(error: ApiError) {
        _uiState.update { it.copy(busy = false, message = mapErrorToMessage(error, config.language)) }
        // Only these two errors re-read the status and hide the form. Any other error shows its
        // message and leaves the form open.
        if (error == RefreshRequired || error == DismissedError) {
            // Re-read the registration status so the UI reflects the server state.
            val result = safeApiCall(repo.json, ApiCallContinuation(repo, planId, null, 3))
            // If the re-read fails or returns null, the previous registration stays in place.
            if (result is AuthSuccess) result.value?.let(::applyRegistration)
            _uiState.update { it.copy(showForm = false) }
        }
    }

    /** Apply a (re-)fetched status and (re)start the seconds countdown for grace. */
    private fun applyRegistration(status: RegistrationStatusDto) {
        _uiState.update { it.copy(registration = status) }
        // The earlier countdown is cancelled first, so at most one grace timer runs.
        graceJob?.cancel()
        val expiresAt = status.editableUntil
            ?.let { runCatching { OffsetDateTime.parse(it).toInstant() }.getOrNull() }
        if (status.status == "GracePeriod" && expiresAt != null) {
            graceJob = viewModelScope.launch(block = l0_2(this, expiresAt, null, 13))
        }
    }

    private fun loadPlan() {
        _uiState.update { it.copy(loading = true, failed = false) }
        viewModelScope.launch(block = m0_2(this, null, 5))
    }

    suspend fun refreshStatus() {
        when (val result = safeApiCall(repo.json, ApiCallContinuation(repo, planId, null, 0))) {
            is AuthSuccess -> {
                _uiState.update { it.copy(showForm = false, busy = false) }
                applyRegistration(RegistrationStatusDto())
            }
            is AuthFailure -> handleError(result.error)
        }
    }

    suspend fun fetchStatus() =
        safeApiCall(repo.json, ApiCallContinuation(repo, planId, null, 2))

    suspend fun registerRequest(state: PlanDetailState): AuthResult<RegistrationStatusDto> =
        safeApiCall(repo.json, SubmitRegistrationCall(repo, planId, state.name, state.wish, null, 1))

    suspend fun editRequest(state: PlanDetailState): AuthResult<RegistrationStatusDto> =
        safeApiCall(repo.json, SubmitRegistrationCall(repo, planId, state.name, state.wish, null, 0))

    companion object
}
