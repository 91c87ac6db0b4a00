package app.challenge

import analytics.Analytics
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.auth.ApiError
import app.auth.AuthSuccess
import app.auth.OffsetClock
import app.auth.signup.mapErrorToMessage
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

    private val route: ChallengeRoute = savedStateHandle.toRoute<ChallengeRoute>()
    private var openList: Boolean = route.openList
    private val _state = MutableStateFlow(
        ChallengeUiState(
            loading = true, failed = false, challenge = null, myStatus = null,
            stage = ChallengeStage.NO_ACTIVE, showForm = false, form = ChallengeForm(),
            busy = false, countdownSeconds = 0L, participants = null, pdfBusy = false, message = null
        )
    )
    val state: StateFlow<ChallengeUiState> = _state.asStateFlow()

    /**
     * Buffered so that trySend in refresh queues the PDF event even when nothing is collecting
     * yet.
     */
    private val _events = Channel<Any>(Channel.BUFFERED)
    val events: Flow<Any> = _events.receiveAsFlow()

    private var countdownJob: Job? = null

    init { load() }

    fun load() {
        _state.update { it.copy(loading = true, failed = false) }
        viewModelScope.launch {
            repo.getChallenge().fold(
                { res -> applyStatus(res.challenge, res.me) },
                { _state.update { it.copy(loading = false, failed = true) } }
            )
        }
    }

    /** Shows the error; for errors that mean the server state changed, hides the form and re-reads the challenge. */
    private suspend fun handleError(error: ApiError) {
        _state.update { it.copy(busy = false, message = mapErrorToMessage(error, config.localeCode)) }
        // Other errors only show the message. These four also close the form and re-read the
        // challenge.
        if (error != ApiError.Conflict && error != ApiError.NotFound &&
            error != ApiError.Forbidden && error != ApiError.BadRequest
        ) return
        _state.update { it.copy(showForm = false) }
        val result = repo.getChallenge(_state.value.challenge?.challengeId)
        // If the re-read fails, it is ignored and the current stage stays.
        val response = (result as? AuthSuccess<*>)?.value as ChallengeResponse?
        if (response != null) applyStatus(response.challenge, response.me)
    }

    /** Reflect instance + my statuses into the screen stage. */
    private fun applyStatus(challenge: ChallengeDto?, me: ChallengeStatusDto?) {
        val now = clock.instant()
        var stage = ChallengeStage.NO_ACTIVE
        if (challenge != null) {
            val startAt = challenge.startAt.parseInstant()
            val endAt = challenge.endAt.parseInstant()
            // A missing or unparsable bound leaves that side of the window open. Both ends are
            // inclusive.
            val inWindow = (startAt == null || !now.isBefore(startAt))
                    && (endAt == null || !now.isAfter(endAt))
            if (!inWindow) {
                stage = ChallengeStage.NO_ACTIVE
            } else when (me?.status) {
                "Approved" -> stage = ChallengeStage.STARTED
                "PendingAdmin" -> stage = ChallengeStage.WAIT_ADMIN
                "GracePeriod" -> stage =
                    if (me?.gracePeriodExpiresAt?.parseInstant()?.let { now.isBefore(it) } != false) {
                        ChallengeStage.EDIT_OR_CANCEL
                    } else {
                        // The editing period has elapsed — nothing is possible while
                        // the admin hasn't reviewed it.
                        ChallengeStage.WAIT_ADMIN
                    }
                else -> stage = if (challenge.isStarted) {
                    // With no recognised status, a challenge that has already started means
                    // registration has closed.
                    ChallengeStage.REGISTER_PERIOD_END
                } else {
                    ChallengeStage.INTRO
                }
            }
        }
        // The form stays open only on the intro stage; any other stage closes it.
        _state.update {
            it.copy(
                loading = false, failed = false, challenge = challenge, myStatus = me,
                stage = stage, showForm = it.showForm && stage == ChallengeStage.INTRO
            )
        }

        // Cancelled on every status change so that at most one countdown runs.
        countdownJob?.cancel()
        // Fetched only while the list is unset, so repeated status updates don't fetch it again.
        if (stage == ChallengeStage.STARTED && _state.value.participants == null) {
            _state.value.challenge?.challengeId?.let { id -> viewModelScope.launch { getParticipants(id) } }
        }
        val graceEnd = me?.gracePeriodExpiresAt?.let {
            // An unparsable expiry gives null, so no countdown starts even though editing is
            // allowed.
            runCatching { OffsetDateTime.parse(it).toInstant() }.getOrNull()
        }
        if (stage == ChallengeStage.EDIT_OR_CANCEL && graceEnd != null) {
            countdownJob = viewModelScope.launch {
                while (isActive) {
                    // Whole seconds left. For example, an expiry of 12:00:30 read at 12:00:00
                    // gives 30.
                    val remaining = graceEnd.epochSecond - clock.instant().epochSecond
                    if (remaining <= 0) {
                        _state.update { it.copy(countdownSeconds = 0) }
                        // The editing period has elapsed — re-fetch to take them to
                        // the waiting screen.
                        load()
                        break
                    }
                    _state.update { it.copy(countdownSeconds = remaining) }
                    delay(1000)
                }
            }
        }
    }

    fun submit(onSuccess: () -> Unit, action: suspend (String, ChallengeRegistrationRequest) -> Any) {
        val s = _state.value
        // Without a challenge, or while a request is in flight, submit does nothing.
        val id = s.challenge?.challengeId ?: return
        if (s.busy) return
        val f = s.form
        // Length is checked after trimming and must be 3 to 60 inclusive. For example, "  Al "
        // trims to 2 characters and fails.
        val nameOk = f.name.trim().length in 3..60
        val provinceOk = f.province.isNotBlank()
        val cityOk = f.city.isNotBlank()
        if (!nameOk || !provinceOk || !cityOk) {
            _state.update {
                it.copy(
                    form = it.form.copy(nameError = !nameOk, provinceError = !provinceOk,
                        cityError = !cityOk)
                )
            }
            return
        }
        val req = ChallengeRegistrationRequest(
            fullName = f.name.trim(), province = f.province.trim(), city = f.city.trim()
        )
        // Set before launching so that a second tap is rejected by the busy check above.
        _state.update { it.copy(busy = true) }
        viewModelScope.launch {
            val result = action(id, req)
            if (result is AuthSuccess<*>) {
                _state.update { it.copy(busy = false, showForm = false) }
                // Uses the challenge captured when submit was called, with the returned status.
                applyStatus(s.challenge, result.value as ChallengeStatusDto?)
                onSuccess()
            } else if (result is ApiError) {
                handleError(result)
            }
        }
    }

    /** Approved participants; on failure the list stays unset. */
    private suspend fun getParticipants(id: String) {
        repo.getParticipants(id).fold(
            { participants ->
                _state.update { it.copy(participants = participants) }
                // openList from the route triggers one export, after the first successful
                // participant load.
                if (openList) {
                    openList = false
                    refresh()
                }
            },
            { }
        )
    }

    /** Re-reads the participant list and exports it as a PDF. */
    fun refresh() {
        val id = _state.value.challenge?.challengeId ?: return
        // Ignored while an export is already running.
        if (_state.value.pdfBusy) return
        _state.update { it.copy(pdfBusy = true) }
        viewModelScope.launch {
            repo.getParticipants(id).fold(
                { fresh ->
                    _state.update { it.copy(participants = fresh) }
                    // The PDF is built from the state after the fresh list has been stored.
                    _events.trySend(pdf.buildChallengeReminder(_state.value))
                },
                { error -> _state.update { it.copy(message = mapErrorToMessage(error, config.localeCode)) } }
            )
            // Cleared whether the request succeeded or failed.
            _state.update { it.copy(pdfBusy = false) }
        }
    }
}
