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
import app.channel.ChannelRepository
import app.data.PlanRepository
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hasRoute
import ir.quatalix.app.navigation.MyPlansTab
import kotlinx.coroutines.flow.MutableStateFlow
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
    private val channel: ChannelRepository,
    private val plans: PlanRepository,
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

    /** A new post in the channel since the one last seen there. */
    val channelBadge: StateFlow<Boolean> = channel.hasNewContent

    /** The dot on the My plans tab: a group of the user's that My plans has not shown yet. */
    val hasNewPlans = MutableStateFlow(false)
    private var groupIds: Set<String> = emptySet()

    /** Asks the server again for both unread counts, the channel's latest post and the user's groups; a failure keeps the last ones. */
    fun refresh() {
        viewModelScope.launch { (messages as MessagingRepository).refreshUnreadCounts() }
        viewModelScope.launch { channel.checkNewContent() }
        viewModelScope.launch {
            groupIds = runCatching { plans.fetchMyPlans().map { it.groupId }.toSet() }.getOrNull() ?: return@launch
            val seen = prefs.preferences.getStringSet("seen_groups", emptySet()).orEmpty()
            hasNewPlans.value = !seen.containsAll(groupIds)
        }
    }

    /** Logs the screen shown; opening My plans marks the user's groups as seen. */
    fun onDestinationChanged(entry: NavBackStackEntry?) {
        val destination = entry?.destination ?: return
        analytics.event("screen_view", mapOf("screen" to destination.route.orEmpty()))
        if (destination.hasRoute(MyPlansTab::class)) {
            prefs.preferences.edit().putStringSet("seen_groups", groupIds).apply()
            hasNewPlans.value = false
        }
    }
}
