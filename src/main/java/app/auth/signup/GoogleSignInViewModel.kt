/*
 * Drives Google sign-in. At creation it takes the Google login config cached in preferences, or
 * refreshes the app config when none is cached. It keeps the web client ID in pendingName only if
 * Google login is enabled with a non-blank ID. signIn requests an ID token for that ID from
 * GoogleIdFetcher and passes it to signInWithIdToken, which logs in through AuthRepository.
 * Progress, errors and the blocked flag go into the state flow exposed as uiState, while a
 * successful login's outcome is sent once through the events channel read as eventFlow.
 */
package app.auth.signup

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthFailure
import app.auth.AuthSuccess
import app.auth.UserBlocked
import app.content2.StringResource
import app.data.AppConfigRepository
import app.data.AuthRepository
import app.social.AppConfig
import auth.googlesignin.GoogleIdFetcher
import auth.googlesignin.SignInCancelled
import auth.googlesignin.SignInFailure
import auth.googlesignin.SignInSuccess
import ir.quatalix.R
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
    val uiState = state.asStateFlow()

    /**
     * receiveAsFlow hands each event to a single collector and does not replay it, so an event
     * sent while nobody collects waits in the buffer.
     */
    val events = Channel<ProfileData>(Channel.BUFFERED)
    val eventFlow = events.receiveAsFlow()

    /**
     * Non-null only while Google sign-in is usable; signIn returns early when it is null.
     */
    var pendingName: String? = null

    init {
        // Google settings cached in the preferences, if any were stored.
        val cached = if (!config.prefs.contains("google_enabled")) {
            // contains is checked first because getBoolean would return its false default for a
            // missing key, hiding whether anything was cached.
            null
        } else {
            val enabled = config.prefs.getBoolean("google_enabled", false)
            val webClientId = config.prefs.getString("google_web_client_id", null)
            GoogleLoginConfig(enabled, webClientId)
        }
        if (cached != null) {
            updatePendingName(
                webClientId = cached.webClientId,
                keep = cached.enabled && !cached.webClientId.isNullOrBlank(),
            )
        } else viewModelScope.launch {
            try {
                // A failed refresh gives the disabled defaults, as a config without googleLogin does.
                val c = (config.refreshConfig(102) as? AuthSuccess)?.value?.googleLogin ?: GoogleLoginConfig()
                updatePendingName(
                    webClientId = c.webClientId,
                    keep = c.enabled && !c.webClientId.isNullOrBlank(),
                )
            } catch (e: kotlinx.coroutines.CancellationException) {
                // Rethrown so that cancellation of viewModelScope is not swallowed by the generic
                // catch below.
                throw e
            } catch (e: Exception) {
                // pendingName stays null here, so signIn remains a no-op.
                state.update { it.copy(available = false) }
            }
        }
    }

    /**
     * Asks the credential manager for a Google ID token for the configured web client and signs in
     * with it; does nothing while Google sign-in is unavailable.
     */
    fun signIn(context: Context) {
        val webClientId = pendingName ?: return
        // Clears any earlier error so a retry starts clean; loading stays true until a branch
        // below or signInWithIdToken resets it.
        state.update { it.copy(loading = true, error = null) }
        viewModelScope.launch {
            val result = repo.requestIdToken(context, webClientId)
            when (result) {
                SignInCancelled -> state.update { it.copy(loading = false) }
                is SignInFailure -> state.update {
                    it.copy(loading = false, error = StringResource(R.string.error_google_unavailable))
                }
                is SignInSuccess -> signInWithIdToken(result.idToken)
            }
        }
    }

    /** Closes the blocked-account dialog. */
    fun dismissBlocked() {
        state.update { it.copy(blocked = false) }
    }

    suspend fun signInWithIdToken(idToken: String) {
        when (val result = auth.loginWithGoogle(idToken)) {
            is AuthSuccess -> {
                state.update { it.copy(loading = false) }
                val response = result.value
                val user = response.user
                // isNewUser sends CompleteProfile with the user's names, otherwise SignedIn;
                // send suspends while the buffer is full.
                events.send(
                    if (response.isNewUser) CompleteProfile(user.firstName, user.lastName) else SignedIn,
                )
            }

            is AuthFailure -> {
                state.update {
                    val error = result.error
                    // A blocked account raises the blocked dialog instead of an error message;
                    // dismissBlocked clears it.
                    if (error == UserBlocked) {
                        it.copy(loading = false, blocked = true)
                    } else {
                        it.copy(loading = false, error = mapErrorToMessage(error, loginManager.digitStyle))
                    }
                }
            }
        }
    }

    fun updatePendingName(webClientId: String?, keep: Boolean) {
        // Example: keep true with "abc" gives pendingName "abc" and available true; keep false
        // gives null and available false, whatever webClientId is.
        pendingName = if (keep) webClientId else null
        state.update { it.copy(available = pendingName != null) }
    }
}
