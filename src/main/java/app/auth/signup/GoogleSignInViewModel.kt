package app.auth.signup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AccountBlocked
import app.auth.AuthFailure
import app.auth.AuthSuccess
import app.data.AppConfigRepository
import app.data.AuthRepository
import app.social.AppConfig
import auth.googlesignin.GoogleIdFetcher
import ir.quatalix.app.core.network.GoogleLoginConfig
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class GoogleSignInViewModel(
    val config: AppConfigRepository,
    val repo: GoogleIdFetcher,
    val auth: AuthRepository,
    val loginManager: AppConfig,
) : ViewModel() {

    val state = MutableStateFlow(
        GoogleSignInState(
            available = false, loading = false,
            error = null, blocked = false,
        ),
    )
    val stateFlow = state.asStateFlow()

    val events = Channel<ProfileData>(Channel.BUFFERED)
    val eventFlow = events.receiveAsFlow()

    var pendingName: String? = null

    init {
        // Google settings cached in the preferences, if any were stored.
        val cached = if (!config.preferences().contains("google_enabled")) {
            null
        } else {
            val enabled = config.preferences().getBoolean("google_enabled", false)
            val webClientId = config.preferences().getString("google_web_client_id", null)
            GoogleLoginConfig(webClientId, enabled)
        }
        // Cached settings apply at once; otherwise the config loads in the background and
        // available stays false until it returns.
        if (cached != null) {
            updatePendingName(
                webClientId = cached.googleWebClientId,
                keep = cached.googleEnabled && !cached.googleWebClientId.isNullOrBlank(),
            )
        } else viewModelScope.launch {
            try {
                val c = config.loadConfig()
                updatePendingName(
                    webClientId = c.googleWebClientId,
                    keep = c.googleEnabled && !c.googleWebClientId.isNullOrBlank(),
                )
            } catch (e: kotlinx.coroutines.CancellationException) {
                // Cancellation is rethrown so a cleared ViewModel is not treated as a load
                // failure.
                throw e
            } catch (e: Exception) {
                // Any other load error leaves Google sign-in unavailable.
                state.update { it.copy(available = false) }
            }
        }
    }

    suspend fun signIn(idToken: String) {
        when (val result = auth.loginWithGoogle(idToken)) {
            is AuthSuccess -> {
                // Both outcomes clear loading; this method never sets it.
                state.update { it.copy(loading = false) }
                val response = result.value
                val user = response.user
                // needsProfile sends CompleteProfile with the user's names, otherwise SignedIn;
                // send suspends while the buffer is full.
                events.send(
                    if (response.needsProfile) CompleteProfile(user.firstName, user.lastName) else SignedIn,
                )
            }

            is AuthFailure -> {
                state.update {
                    val error = result.error
                    // A blocked account sets blocked and leaves error unchanged.
                    if (error == AccountBlocked) {
                        it.copy(loading = false, blocked = true)
                    } else {
                        it.copy(loading = false, error = authErrorMessage(error, loginManager.messages))
                    }
                }
            }
        }
    }

    fun updatePendingName(webClientId: String?, keep: Boolean) {
        // pendingName is the web client ID only when keep is true, and available tracks whether it
        // is set.
        pendingName = if (keep) webClientId else null
        state.update { it.copy(available = pendingName != null) }
    }
}
