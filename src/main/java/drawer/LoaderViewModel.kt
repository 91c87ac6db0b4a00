package drawer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.AuthRepository
import app.data.UserProfileRepository
import ir.quatalix.app.core.data.User
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The drawer's view model: the signed-in user its header shows, brought up to date from the
 * server once, and logout.
 */
class LoaderViewModel(
    profileRepo: UserProfileRepository,
    val authRepository: AuthRepository,
) : ViewModel() {
    /** The stored session's user; null when signed out. */
    val user: StateFlow<User?> = profileRepo.profileFlow.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** Sends Unit once logout has finished, so the drawer can leave for sign-up. */
    val events = Channel<Unit>(Channel.BUFFERED)

    init {
        viewModelScope.launch { profileRepo.fetchCurrentUser() }
    }

    /** Signs out on the server and here, then sends [events] Unit. */
    fun logout() {
        viewModelScope.launch {
            authRepository.logout()
            // Sent only after logout returns; if logout throws, no event goes out.
            events.send(Unit)
        }
    }
}
