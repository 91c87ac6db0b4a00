/*
 * Drives the challenge screen through one state flow. load fetches the challenge and the user's
 * registration, and applyStatus turns dates and status into a ChallengeStage. Form edits, submit,
 * cancel and the participant export all write to that same state. The busy flag blocks overlapping
 * submits and cancels, and pdfBusy blocks overlapping exports. In the grace period a one-second
 * countdown runs and reloads at zero. Errors that mean the server state changed close the form and
 * re-read the challenge.
 */
package app.challenge

import analytics.Analytics
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.auth.signup.mapErrorToMessage
import app.auth.AlreadyRegistered
import app.auth.ApiError
import app.auth.ApiSupport
import app.auth.AuthFailure
import app.auth.AuthSuccess
import app.auth.GracePeriodOver
import app.auth.NotFound
import app.auth.RegistrationClosed
import app.auth.OffsetClock
import app.plans.reminder.RosterPdfBuilder
import app.social.AppConfig
import ir.quatalix.app.core.network.ChallengeDto
import ir.quatalix.app.core.network.ChallengeRegistrationRequest
import ir.quatalix.app.core.network.ChallengeResponse
import ir.quatalix.app.core.network.ChallengeStatusDto
import ir.quatalix.app.navigation.ChallengeRoute
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.time.Instant
import java.time.OffsetDateTime

/** Challenge registration and waiting. */
class ChallengeViewModel(
    savedStateHandle: SavedStateHandle,
    val repo: ChallengeSync,
    private val pdf: RosterPdfBuilder,
    private val config: AppConfig,
    private val analytics: Analytics,
    private val clock: OffsetClock
) : ViewModel() {

    /**
     * route.id is what load passes to repo.getChallenge, so the route decides which challenge this
     * screen shows.
     */
    private val route: ChallengeRoute = savedStateHandle.toRoute<ChallengeRoute>()
    /**
     * One-shot flag: the first successful participant fetch starts an export through refresh and
     * then clears it, so later fetches do not export again.
     */
    private var openList: Boolean = route.openList
    /**
     * Starts in loading with no challenge, so nothing but a spinner can show until the first
     * applyStatus or failure.
     */
    private val _state = MutableStateFlow(
        ChallengeUiState(
            loading = true, failed = false, challenge = null, me = null,
            stage = ChallengeStage.NO_ACTIVE, showForm = false, form = ChallengeForm(),
            busy = false, secondsLeft = 0L, participants = null, pdfBusy = false, message = null
        )
    )
    val state: StateFlow<ChallengeUiState> = _state.asStateFlow()

    /**
     * receiveAsFlow hands each event to a single collector, and trySend in refresh fails rather
     * than suspending when the buffer is full.
     */
    private val _events = Channel<Any>(Channel.BUFFERED)
    val events: Flow<Any> = _events.receiveAsFlow()

    /**
     * applyStatus cancels this on every call, so at most one countdown runs at a time.
     */
    private var countdownJob: Job? = null

    init { load() }

    fun load() {
        // Clearing failed and setting loading first lets a retry after a failure show loading
        // again.
        _state.update { it.copy(loading = true, failed = false) }
        viewModelScope.launch {
            // On success applyStatus also clears loading. On failure the last challenge stays in
            // state, but failed is raised.
            repo.getChallenge(route.id).fold(
                { res -> applyStatus(res.challenge, res.me) },
                { _state.update { it.copy(loading = false, failed = true) } }
            )
        }
    }

    /** Shows the error; for errors that mean the server state changed, hides the form and re-reads the challenge. */
    private suspend fun handleError(error: ApiError) {
        // Every error shows a message and clears busy, so the form can be sent again.
        _state.update { it.copy(busy = false, message = mapErrorToMessage(error, config.digitStyle)) }
        // Any error other than these four leaves the form open with its message and does no
        // re-read.
        if (error != AlreadyRegistered && error != NotFound &&
            error != GracePeriodOver && error != RegistrationClosed
        ) return
        _state.update { it.copy(showForm = false) }
        // If this re-read fails, nothing more happens and the stage stays as it was.
        val result = repo.getChallenge(_state.value.challenge?.id)
        val response = (result as? AuthSuccess<*>)?.value as ChallengeResponse?
        if (response != null) applyStatus(response.challenge, response.me)
    }

    /** Reflect instance + my statuses into the screen stage. */
    private fun applyStatus(challenge: ChallengeDto?, me: ChallengeStatusDto?) {
        // Reads the clock once, so the window check and the grace check compare against the same
        // instant.
        val now = clock.instant()
        var stage = ChallengeStage.NO_ACTIVE
        if (challenge != null) {
            val startAt = challenge.startAt.parseInstant()
            val endAt = challenge.endAt.parseInstant()
            // A missing or unparseable start or end leaves that side open. Both ends are
            // inclusive: with startAt 10:00 and endAt 12:00, now 12:00 is in the window and
            // 12:00:01 is not. Outside the window the stage is NO_ACTIVE whatever the registration
            // says.
            val inWindow = (startAt == null || !now.isBefore(startAt))
                    && (endAt == null || !now.isAfter(endAt))
            if (!inWindow) {
                stage = ChallengeStage.NO_ACTIVE
            } else when (me?.status) {
                "Approved" -> stage = ChallengeStage.STARTED
                "PendingAdmin" -> stage = ChallengeStage.WAIT_ADMIN
                "GracePeriod" -> stage =
                    if (me?.gracePeriodExpiresAt?.parseInstant()?.let { now.isBefore(it) } != false) {
                        // The != false test also picks this branch when the expiry is null or
                        // doesn't parse. Only a parsed expiry at or before now falls to
                        // WAIT_ADMIN.
                        ChallengeStage.EDIT_OR_CANCEL
                    } else {
                        // The editing period has elapsed — nothing is possible while
                        // the admin hasn't reviewed it.
                        ChallengeStage.WAIT_ADMIN
                    }
                else -> stage = if (challenge.isStarted) {
                    // Any other status, or no registration at all, gives REGISTER_PERIOD_END once
                    // the challenge has started and INTRO before that.
                    ChallengeStage.REGISTER_PERIOD_END
                } else {
                    ChallengeStage.INTRO
                }
            }
        }
        // showForm survives only in INTRO, so the form closes as soon as the stage moves on.
        _state.update {
            it.copy(
                loading = false, failed = false, challenge = challenge, me = me,
                stage = stage, showForm = it.showForm && stage == ChallengeStage.INTRO
            )
        }

        // The old countdown is cancelled before deciding whether a new one is needed, so a stage
        // change stops it.
        countdownJob?.cancel()
        // The null check fetches participants only once. A failed fetch leaves them null, so the
        // next applyStatus in STARTED tries again.
        if (stage == ChallengeStage.STARTED && _state.value.participants == null) {
            _state.value.challenge?.id?.let { id -> viewModelScope.launch { getParticipants(id) } }
        }
        // If the expiry doesn't parse, the stage can still be EDIT_OR_CANCEL but no countdown
        // starts and secondsLeft keeps its old value.
        val graceEnd = me?.gracePeriodExpiresAt?.let {
            runCatching { OffsetDateTime.parse(it).toInstant() }.getOrNull()
        }
        if (stage == ChallengeStage.EDIT_OR_CANCEL && graceEnd != null) {
            countdownJob = viewModelScope.launch {
                while (isActive) {
                    // Whole seconds left. For example, graceEnd at epoch second 1000 and now at
                    // 940 shows 60.
                    val remaining = graceEnd.epochSecond - clock.instant().epochSecond
                    if (remaining <= 0) {
                        _state.update { it.copy(secondsLeft = 0) }
                        // The editing period has elapsed — re-fetch to take them to
                        // the waiting screen.
                        load()
                        break
                    }
                    _state.update { it.copy(secondsLeft = remaining) }
                    // Each tick waits one second plus the update time. The count is recomputed
                    // from the clock each time, so the drift does not build up.
                    delay(1000)
                }
            }
        }
    }

    /**
     * action sends the request and returns AuthSuccess or AuthFailure. onSuccess runs only after
     * the new status has been applied.
     */
    fun submit(onSuccess: () -> Unit, action: suspend (String, ChallengeRegistrationRequest) -> Any) {
        val s = _state.value
        val id = s.challenge?.id ?: return
        // Ignored while a submit or cancel is in flight, so a double tap sends one request.
        if (s.busy) return
        val f = s.form
        // Length is checked after trimming. "  Al  " becomes "Al", length 2, and fails. 3 to 60
        // characters pass, and 61 fail.
        val nameOk = f.name.trim().length in 3..60
        val provinceOk = f.province.isNotBlank()
        val cityOk = f.city.isNotBlank()
        // All three flags are set together so every bad field shows at once. Each onX handler
        // clears only its own flag.
        if (!nameOk || !provinceOk || !cityOk) {
            _state.update {
                it.copy(
                    form = it.form.copy(nameError = !nameOk, provinceError = !provinceOk,
                        cityError = !cityOk)
                )
            }
            return
        }
        // Only the request is trimmed; the form in state keeps what the user typed.
        val req = ChallengeRegistrationRequest(
            name = f.name.trim(), province = f.province.trim(), city = f.city.trim()
        )
        _state.update { it.copy(busy = true) }
        viewModelScope.launch {
            val result = action(id, req)
            if (result is AuthSuccess<*>) {
                _state.update { it.copy(busy = false, showForm = false) }
                // Uses the challenge captured when submit began, with the returned registration
                // status.
                applyStatus(s.challenge, result.value as ChallengeStatusDto?)
                onSuccess()
            } else if (result is AuthFailure) {
                handleError(result.error)
            }
        }
    }

    /** Approved participants; on failure the list stays unset. */
    private suspend fun getParticipants(id: String) {
        // Failure is ignored, so participants stay null.
        repo.getParticipants(id).fold(
            { participants ->
                _state.update { it.copy(participants = participants) }
                if (openList) {
                    openList = false
                    // The export starts only after the list is in state, so the PDF is built from
                    // it.
                    refresh()
                }
            },
            { }
        )
    }

    /** Re-reads the participant list and exports it as a PDF. */
    fun refresh() {
        val id = _state.value.challenge?.id ?: return
        // A second export request is ignored while one is in flight.
        if (_state.value.pdfBusy) return
        _state.update { it.copy(pdfBusy = true) }
        viewModelScope.launch {
            // Fetches the list again even if one is already in state, so the export is current.
            repo.getParticipants(id).fold(
                { fresh ->
                    _state.update { it.copy(participants = fresh) }
                    // The PDF is built from the whole state after the fresh list is stored, then
                    // sent as a one-off event.
                    _events.trySend(pdf.buildChallengeReminder(_state.value))
                },
                { error -> _state.update { it.copy(message = mapErrorToMessage(error, config.digitStyle)) } }
            )
            // Cleared after either outcome, so a failed export can be retried.
            _state.update { it.copy(pdfBusy = false) }
        }
    }

    /** Clears the message once the screen has shown it. */
    fun onMessageShown() {
        _state.update { it.copy(message = null) }
    }

    /** Opens the registration form. */
    fun startRegistration() {
        // applyStatus keeps the form open only while the stage is INTRO.
        _state.update { it.copy(showForm = true) }
    }

    fun onName(value: String) {
        // Typing in a field clears that field's error.
        _state.update { it.copy(form = it.form.copy(name = value, nameError = false)) }
    }

    fun onProvince(value: String) {
        _state.update { it.copy(form = it.form.copy(province = value, provinceError = false)) }
    }

    fun onCity(value: String) {
        _state.update { it.copy(form = it.form.copy(city = value, cityError = false)) }
    }

    /** Sends the form as a new registration. */
    fun register() {
        // Variant 0 marks a new registration.
        submit({}, RegisterChallengeCoroutine(this, 0)::invoke)
    }

    /** Fills the form with the registration as the server holds it, for editing. */
    fun startEdit() {
        // Does nothing without a loaded registration. It only fills the form and does not open it.
        val me = _state.value.me ?: return
        // Null fields become empty strings, and a new form starts with all error flags cleared.
        _state.update { it.copy(form = ChallengeForm(me.name.orEmpty(), me.province.orEmpty(), me.city.orEmpty())) }
    }

    /** Sends the form as the edited registration. */
    fun saveEdit() {
        // Variant 1 marks an edit of an existing registration.
        submit({}, RegisterChallengeCoroutine(this, 1)::invoke)
    }

    /** Withdraws the registration; on success the user is back at the intro stage. */
    fun cancelRegistration() {
        val id = _state.value.challenge?.id ?: return
        // Shares the busy guard with submit, so a cancel and a submit cannot overlap.
        if (_state.value.busy) return
        _state.update { it.copy(busy = true) }
        viewModelScope.launch {
            // A non-successful HTTP status is thrown as HttpException inside the call, so it
            // reaches the error branch as an ApiError.
            ApiSupport.safeApiCall(repo.json) { CancelRegistrationCoroutine(repo, id).invoke() }.fold(
                {
                    _state.update { it.copy(showForm = false, busy = false) }
                    // An empty status object takes the place of the old registration, so the stage
                    // is recomputed without it.
                    applyStatus(_state.value.challenge, ChallengeStatusDto())
                },
                { error -> handleError(error) }
            )
        }
    }
}

/** The instant of an ISO-8601 date-time with offset, or null when it doesn't parse. */
private fun String.parseInstant(): Instant? = runCatching { OffsetDateTime.parse(this).toInstant() }.getOrNull()
