package app.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.PlanRepository
import app.data.UserProfileRepository
import app.social.AppConfig
import app.auth.ApiService
import app.plans.reminder.RosterPdfBuilder
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.support.JsonCodec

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
    val toastChannel = Channel<String>(Channel.BUFFERED)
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
}
