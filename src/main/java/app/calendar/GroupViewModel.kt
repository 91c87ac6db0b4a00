package app.calendar

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.PlanRepository
import app.data.PlanLocalStore
import app.plans.reminder.RosterPdfBuilder
import app.content2.StringResource
import ir.quatalix.R
import java.time.Clock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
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
    private val groupId: String = checkNotNull(savedStateHandle["groupId"])

    /**
     * Done days come from the local store at once, so they show before the network load finishes.
     */
    private val _state = MutableStateFlow(
        GroupState(
            loading = true,
            failed = false,
            group = null,
            today = 0,
            selectedDay = 1,
            done = local.getDoneDays(groupId),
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
        _state.update { it.copy(loading = true, failed = false) }
        viewModelScope.launch {
            val detail = repo.fetchGroupDetail(groupId)
            // A null detail marks the load as failed and replaces any group from an earlier load
            // with null.
            _state.update { it.copy(loading = false, group = detail, failed = detail == null) }
        }
    }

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
