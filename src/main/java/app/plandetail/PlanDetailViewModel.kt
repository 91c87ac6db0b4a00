/*
 * Drives the plan detail screen through a single MutableStateFlow of PlanDetailState that each
 * action updates by copy. Construction starts loadPlan, which fetches the plan and the
 * registration side by side; applyRegistration then stores the status and, during a grace period,
 * starts a once-a-second countdown job. register and saveEdit both go through submit, which
 * validates locally, sets busy, and hands the result to applyRegistration or handleError. The busy
 * flag stops submit and cancelRegistration from starting while a request is marked as running.
 */
package app.plandetail

import analytics.Analytics
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AlreadyRegistered
import app.auth.ApiError
import app.auth.AuthFailure
import app.auth.AuthResult
import app.auth.AuthSuccess
import app.auth.GracePeriodOver
import app.auth.safeApiCall
import app.social.AppConfig
import app.data.PlanRepository
import app.auth.signup.mapErrorToMessage
import ir.quatalix.R
import ir.quatalix.app.core.network.RegistrationRequest
import ir.quatalix.app.core.network.RegistrationStatusDto
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.OffsetDateTime
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.content2.StringResource
import retrofit2.HttpException

/**
 * Backs the plan detail screen: loads the plan, tracks the user's registration
 * status and submits the registration form.
 */
class PlanDetailViewModel(
    savedStateHandle: SavedStateHandle,
    private val repo: PlanRepository,
    private val config: AppConfig,
    private val clock: Clock,
    private val analytics: Analytics,
) : ViewModel() {

    /**
     * The route argument "id" must be present; if it is missing, checkNotNull throws
     * IllegalStateException during construction.
     */
    private val planId: String = checkNotNull(savedStateHandle.get<String>("id"))

    /**
     * Starts in the loading state with an empty form, so the screen shows progress until loadPlan
     * updates it.
     */
    private val _uiState = MutableStateFlow(
        PlanDetailState(
            loading = true, failed = false, plan = null, registration = null,
            showForm = false, name = "", wish = "", nameError = false, wishError = false,
            busy = false, secondsLeft = 0, message = null,
        ),
    )
    val uiState: StateFlow<PlanDetailState> = _uiState.asStateFlow()

    /**
     * Holds the latest grace countdown; applyRegistration cancels it before starting another, so
     * an older loop stops at its next delay.
     */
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
        // This snapshot is what submitForm receives, so text typed after the call is not sent.
        val s = _uiState.value
        if (s.busy) return
        // The name is checked after trimming, so " a " has length 1 and fails; onNameChange
        // already caps the raw text at 60 characters.
        val nameOk = s.name.trim().length in 2..60
        val wishOk = s.wish.isNotBlank()
        // Both flags are set together so every failing field shows at once, and no request is
        // started.
        if (!nameOk || !wishOk) {
            _uiState.update { it.copy(nameError = !nameOk, wishError = !wishOk) }
            return
        }
        _uiState.update { it.copy(busy = true) }
        viewModelScope.launch {
            when (val result = submitForm(s)) {
                is AuthSuccess -> {
                    // The analytics event is sent only on success and only when the caller asks
                    // for it: register does and saveEdit does not.
                    if (logEvent) analytics.logEvent(mapOf("plan_id" to planId))
                    _uiState.update {
                        it.copy(
                            busy = false,
                            showForm = false,
                            message = StringResource(R.string.done_saved),
                        )
                    }
                    // Applied after the form is closed, so the new status and any grace countdown
                    // are in place before onDone runs.
                    applyRegistration(result.value)
                    onDone()
                }
                is AuthFailure -> {
                    handleError(result.error)
                    // A grace-period-over failure still calls onDone, because handleError has
                    // already re-read the status and closed the form.
                    if (result.error == GracePeriodOver) onDone()
                }
            }
        }
    }

    /**
     * Clears busy and shows a message mapped from the error using the configured digit style; for
     * already-registered or grace-over errors it also re-fetches the registration, applies it when
     * non-null, and closes the form even if that fetch fails.
     */
    private suspend fun handleError(error: ApiError) {
        _uiState.update { it.copy(busy = false, message = mapErrorToMessage(error, config.digitStyle)) }
        if (error == AlreadyRegistered || error == GracePeriodOver) {
            // Re-read the registration status so the UI reflects the server state.
            val result = safeApiCall(repo.json) { repo.api.getPlanRegistration(planId) }
            if (result is AuthSuccess) result.value?.let(::applyRegistration)
            _uiState.update { it.copy(showForm = false) }
        }
    }

    /** Apply a (re-)fetched status and (re)start the seconds countdown for grace. */
    private fun applyRegistration(status: RegistrationStatusDto) {
        _uiState.update { it.copy(registration = status) }
        // The status is stored first, then any running countdown is cancelled; a new one starts
        // only for GracePeriod with an editableUntil that parses as an offset date-time, so a
        // missing or unparseable value leaves no countdown.
        graceJob?.cancel()
        val expiresAt = status.editableUntil
            ?.let { runCatching { OffsetDateTime.parse(it).toInstant() }.getOrNull() }
        if (status.status == "GracePeriod" && expiresAt != null) {
            graceJob = viewModelScope.launch { countDown(expiresAt) }
        }
    }

    /** Counts the seconds left of the grace period down to zero, once a second. */
    private suspend fun countDown(expiresAt: Instant) {
        while (true) {
            // Whole seconds remaining, floored and clamped: 89.7 s left gives 89, and an expiry
            // already past gives 0.
            val left = Duration.between(clock.instant(), expiresAt).seconds.coerceAtLeast(0)
            _uiState.update { it.copy(secondsLeft = left) }
            // Returns only after publishing 0, so the screen sees the grace period end.
            if (left == 0L) return
            delay(1000)
        }
    }

    private fun loadPlan() {
        _uiState.update { it.copy(loading = true, failed = false) }
        viewModelScope.launch {
            // The plan request runs in async while the registration request runs in this
            // coroutine; both finish before the state is updated once.
            val planResult = async { fetchStatus() }
            val registrationResult = safeApiCall(repo.json) { repo.api.getPlanRegistration(planId) }
            val plan = planResult.await()
            _uiState.update { current ->
                val failed = plan is AuthFailure || registrationResult is AuthFailure
                // A failure of either request marks the screen failed, but a plan that loaded is
                // still shown and a failed plan load keeps the previous plan.
                current.copy(loading = false, failed = failed, plan = (plan as? AuthSuccess)?.data ?: current.plan)
            }
            // Going through applyRegistration starts the grace countdown the same way as after a
            // submit.
            if (registrationResult is AuthSuccess) applyRegistration(registrationResult.data)
        }
    }

    /**
     * Input is cut to 60 characters, and the name error clears as soon as the user types.
     */
    fun onNameChange(value: String) = _uiState.update { it.copy(name = value.take(60), nameError = false) }

    /**
     * Wish text is capped at 1000 characters and its error clears on input.
     */
    fun onWishChange(value: String) = _uiState.update { it.copy(wish = value.take(1000), wishError = false) }

    fun consumeMessage() = _uiState.update { it.copy(message = null) }

    /** Opens the registration form. */
    fun startRegistration() = _uiState.update { it.copy(showForm = true, busy = false) }

    /** Fills the form with the registration as stored; a missing name or wish becomes empty. */
    fun startEdit() = _uiState.update {
        it.copy(name = it.registration?.name ?: "", wish = it.registration?.wish ?: "", nameError = false, wishError = false)
    }

    /**
     * Submits a new registration and logs the analytics event with the plan id.
     */
    fun register() = submit(logEvent = true) { registerRequest(it) }

    /**
     * Updates the existing registration without logging an event.
     */
    fun saveEdit() = submit { editRequest(it) }

    /** Deletes the registration; ignored while a request is running. */
    fun cancelRegistration() {
        // Same busy guard as submit; refreshStatus or handleError clears busy again.
        if (_uiState.value.busy) return
        _uiState.update { it.copy(busy = true) }
        viewModelScope.launch { refreshStatus() }
    }

    suspend fun refreshStatus() {
        // Deletes this plan's registration; a non-successful HTTP response is thrown as
        // HttpException inside the safeApiCall block instead of being returned as a success.
        when (val result = safeApiCall(repo.json) { repo.api.deletePlanRegistration(planId).also { if (!it.isSuccessful) throw HttpException(it) } }) {
            is AuthSuccess -> {
                _uiState.update { it.copy(showForm = false, busy = false) }
                // A default-constructed RegistrationStatusDto replaces the stored one, and
                // applyRegistration cancels any running countdown.
                applyRegistration(RegistrationStatusDto())
            }
            is AuthFailure -> handleError(result.error)
        }
    }

    /**
     * Fetches the plan detail; loadPlan runs it concurrently with the registration request.
     */
    suspend fun fetchStatus() =
        safeApiCall(repo.json) { repo.api.getPlanDetail(planId) }

    /**
     * Sends the name and wish from the snapshot untrimmed as a new registration.
     */
    suspend fun registerRequest(state: PlanDetailState): AuthResult<RegistrationStatusDto> =
        safeApiCall(repo.json) { repo.api.registerPlan(planId, RegistrationRequest(state.name, state.wish)) }

    /**
     * Same request body as registerRequest, sent as an update to the existing registration.
     */
    suspend fun editRequest(state: PlanDetailState): AuthResult<RegistrationStatusDto> =
        safeApiCall(repo.json) { repo.api.updatePlanRegistration(planId, RegistrationRequest(state.name, state.wish)) }

    companion object
}
