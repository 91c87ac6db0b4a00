package app.calendar

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.PlanRepository
import app.data.PlanLocalStore
import app.plans.reminder.RosterPdfBuilder
import app.plans.reminder.buildRosterPdf
import app.auth.AuthSuccess
import app.content2.StringResource
import ir.quatalix.R
import java.time.Clock
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * State + side-effects for group detail. The screen state lives in ONE private
 * `_state` StateFlow, updated via `_state.update { it.copy(...) }`. One-shot
 * events (PDF file ready, failure message) go through `Channel`s surfaced as `Flow`s.
 */
class GroupViewModel(
    savedStateHandle: SavedStateHandle,
    val repo: PlanRepository,
    val local: PlanLocalStore,
    val pdf: RosterPdfBuilder,
    private val clock: Clock,
) : ViewModel() {
    /**
     * Throws IllegalStateException when the saved state has no groupId, so the view model is never
     * built without one.
     */
    val groupId: String = checkNotNull(savedStateHandle["groupId"])

    /**
     * Done days come from the local store at once, so they show before the network load finishes.
     */
    private val _state = MutableStateFlow(
        GroupState(
            isLoading = true,
            failed = false,
            group = null,
            currentDay = 0,
            selectedDay = 1,
            doneDays = local.getDoneDays(groupId),
            pdfBusy = false,
        ),
    )
    val state: StateFlow<GroupState> = _state.asStateFlow()

    /**
     * Buffered, so an event sent while no screen is collecting waits in the buffer instead of
     * being lost.
     */
    private val _pdfEvents = Channel<PdfEvent>(Channel.BUFFERED)
    val pdfEvents: Flow<PdfEvent> = _pdfEvents.receiveAsFlow()

    private val _navEvents = Channel<StringResource>(Channel.BUFFERED)
    val navEvents: Flow<StringResource> = _navEvents.receiveAsFlow()

    init {
        load()
    }

    fun load() {
        _state.update { it.copy(isLoading = true, failed = false) }
        viewModelScope.launch {
            val detail = repo.fetchGroupDetail(groupId)
            // A null detail marks the load as failed and replaces any group from an earlier load
            // with null.
            if (detail == null) {
                _state.update { it.copy(isLoading = false, group = detail, failed = true) }
                return@launch
            }
            // The start date is day 1; a group that has not started yet stays on day 0.
            val start = LocalDate.parse(detail.startDate.take(10))
            val today = (ChronoUnit.DAYS.between(start, LocalDate.now(clock)).toInt() + 1).coerceAtLeast(0)
            // Days changed here and not yet taken by the server take the place of the server's.
            val server = detail.doneDays.toSet()
            val merged = if (local.isSynced(groupId)) server else local.getDoneDays(groupId)
            _state.update {
                it.copy(
                    isLoading = false,
                    group = detail,
                    failed = false,
                    currentDay = today,
                    selectedDay = today.coerceIn(1, detail.durationDays.coerceAtLeast(1)),
                    doneDays = merged,
                )
            }
            local.saveDoneDays(groupId, merged, synced = merged == server)
            if (merged != server) sendDoneDays(merged)
        }
    }

    fun selectDay(day: Int) {
        _state.update { it.copy(selectedDay = day) }
    }

    /** The day before the selected one; never before day 1. */
    fun previousDay() {
        _state.update { it.copy(selectedDay = (it.selectedDay - 1).coerceAtLeast(1)) }
    }

    /** The day after the selected one; never past the plan's last day. */
    fun nextDay() {
        _state.update { it.copy(selectedDay = (it.selectedDay + 1).coerceAtMost(it.total)) }
    }

    /** Marks the selected day done or not; only days from 1 through today can change. */
    fun setDone(done: Boolean) {
        val s = _state.value
        val day = s.selectedDay
        if (day !in 1..s.currentDay) return
        val current = local.getDoneDays(groupId)
        // The days form a set, so marking an already-done day or clearing an absent one leaves it
        // unchanged.
        val updated = if (done) (current + day) else (current - day)
        local.saveDoneDays(groupId, updated, synced = false)
        // This rereads the stored days so the state matches what was persisted.
        val newDone = local.getDoneDays(groupId)
        _state.update { it.copy(doneDays = newDone) }
        viewModelScope.launch { sendDoneDays(newDone) }
    }

    /**
     * Sends the group's done days; they count as synced once the server has them and no later
     * change was stored meanwhile.
     */
    private suspend fun sendDoneDays(days: Set<Int>) {
        if (repo.markDaysDone(groupId, days.sorted()) is AuthSuccess && local.getDoneDays(groupId) == days) {
            local.saveDoneDays(groupId, days, synced = true)
        }
    }

    /** Shares or opens each built PDF until the caller is cancelled. */
    suspend fun collectEvents(context: Context) = coroutineScope { pdfShareCoroutine(this@GroupViewModel, context, 0)(this) }

    /** Shows each message as a toast until the caller is cancelled. */
    suspend fun collectMessages(context: Context) = coroutineScope { pdfShareCoroutine(this@GroupViewModel, context, 1)(this) }

    /** Builds the group's PDF off the main thread; `share` is handed on with the
     *  built file, a failure surfaces as a message instead. Ignored while a
     *  build is already running or before the group has loaded. */
    fun downloadPdf(share: Boolean) {
        val dto = _state.value.group ?: return
        if (_state.value.pdfBusy) return
        _state.update { it.copy(pdfBusy = true) }
        viewModelScope.launch {
            // Any exception from the build becomes null and is reported as a failure message.
            val file = runCatching { withContext(Dispatchers.IO) { pdf.buildRosterPdf(dto) } }.getOrNull()
            // Cleared before sending, so the busy flag drops even if send suspends on a full
            // buffer.
            _state.update { it.copy(pdfBusy = false) }
            if (file != null) {
                _pdfEvents.send(PdfEvent(file, share))
            } else {
                _navEvents.send(StringResource(R.string.pdf_failed))
            }
        }
    }
}
