package app.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.MessagingRepository
import app.data.NarrationSource
import app.data.PlanLocalStore
import app.data.ReminderSettings
import app.data.TutorialStore
import analytics.Analytics
import app.push.NotificationPrefs
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Onboarding state for the Home screen.
 */
class ConfigViewModel(
    private val messages: NarrationSource,
    local: PlanLocalStore,
    private val analytics: Analytics,
    private val notificationPrefs: NotificationPrefs,
    private val tutorial: TutorialStore,
) : ViewModel() {
    // ── One-time intro ──────────────────────
    /** True while the intro has not been seen yet. */
    val showIntro: MutableState<Boolean> = mutableStateOf(
        !tutorial.preferences.getBoolean("intro_seen", false),
    )

    /**
     * Both flows need messages to be a MessagingRepository; any other NarrationSource throws
     * ClassCastException when the ViewModel is built.
     */
    val messageFlow: StateFlow<Int> = (messages as MessagingRepository).unreadCount

    /** Unread personal messages, the count on the messages tab. */
    val unreadMessages: StateFlow<Int> = (messages as MessagingRepository).totalPages

    /**
     * local is read only here, so it is not kept as a property.
     */
    val localFlow: StateFlow<ReminderSettings> = local.settingsFlow

    /** The store whose preferences keep "intro_seen" and "permission_asked". */
    val prefs: TutorialStore get() = tutorial

    /** The intro is not shown again once dismissed. */
    fun introDone() {
        prefs.preferences.edit().putBoolean("intro_seen", true).apply()
        showIntro.value = false
    }

    /** The notification permission is asked for once. */
    fun permissionAsked() {
        prefs.preferences.edit().putBoolean("permission_asked", true).apply()
    }

    /** Asks the server again for both unread counts; a failure keeps the last ones. */
    fun refresh() {
        viewModelScope.launch { (messages as MessagingRepository).refreshUnreadCounts() }
    }
}
