package app.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.PlanRepository
import app.data.UserProfileRepository
import app.social.AppConfig
import app.auth.ApiService
import app.plans.reminder.RosterPdfBuilder
import app.plans.reminder.buildRosterPdf
import app.content2.StringResource
import ir.quatalix.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json as JsonCodec

class ProfileViewModel(
    val users: UserProfileRepository,
    val config: AppConfig,
    val api: ApiService,
    val json: JsonCodec,
    val plans: PlanRepository,
    val pdf: RosterPdfBuilder,
) : ViewModel() {

    /**
     * Only this ViewModel and its helpers write here; the UI reads the read-only state.
     */
    val mutableState = MutableStateFlow(ProfileUiState())
    val state =  mutableState.asStateFlow()
    /**
     * Buffered channels hold items sent before a collector starts, and each item reaches only one
     * collector.
     */
    val eventChannel = Channel<Any>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()
    val toastChannel = Channel<File>(Channel.BUFFERED)
    val toasts = toastChannel.receiveAsFlow()

    init {
        // History and profile load in separate coroutines so neither waits on the other.
        viewModelScope.launch{
            ProfileLoadSuspend(
                viewModel = this@ProfileViewModel,
                0,
            ).invoke()
        }
        viewModelScope.launch{ProfileLoadSuspend(viewModel = this@ProfileViewModel, 1,).invoke() }
    }

    /** Makes the archived group's roster PDF; ignored while one is being made. */
    fun openArchive(groupId: String) {
        // While pdfGroup is set, later calls don't start another loadPlan.
        if (mutableState.value.pdfGroup != null) return
        mutableState.update { it.copy(pdfGroup = groupId) }
        viewModelScope.launch { loadPlan(groupId) }
    }

    /**
     * Fetches the group and writes its roster PDF off the main thread. The file goes to the
     * toasts' collector, which opens it; a failed fetch or write goes to the events' collector as
     * a message.
     */
    suspend fun loadPlan(groupId: String) {
        val group = plans.fetchGroupDetail(groupId)
        val file = if (group == null) null else runCatching { withContext(Dispatchers.IO) { pdf.buildRosterPdf(group) } }.getOrNull()
        // Cleared on both outcomes, before anything is sent.
        mutableState.update { it.copy(pdfGroup = null) }
        if (file != null) toastChannel.send(file) else eventChannel.send(StringResource(R.string.pdf_failed))
    }
}
