package app.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.data.MessagingRepository
import app.data.NarrationSource
import app.data.PlanLocalStore
import app.data.PlanSettings
import app.data.TutorialStore
import analytics.Analytics
import notifications.NotificationPrefs
import kotlinx.coroutines.flow.StateFlow

/**
 * Onboarding state for the Home screen.
 */
class OnboardingViewModel(
    private val messages: NarrationSource,
    local: PlanLocalStore,
    private val analytics: Analytics,
    private val notificationPrefs: NotificationPrefs,
    private val tutorial: TutorialStore,
) : ViewModel() {
    // ── One-time intro ──────────────────────
    /** True while the intro has not been seen yet. */
    val introSeenState: MutableState<Boolean> = mutableStateOf(
        !tutorial.preferences.getBoolean("intro_seen", false),
    )

    /**
     * Both flows need messages to be a MessagingRepository; any other NarrationSource throws
     * ClassCastException when the ViewModel is built.
     */
    val messageFlow: StateFlow<Int> = (messages as MessagingRepository).unreadCountFlow

    val bannerFlow: StateFlow<Int> = (messages as MessagingRepository).totalPagesFlow

    /**
     * local is read only here, so it is not kept as a property.
     */
    val localFlow: StateFlow<PlanSettings?> = local.settingsFlow

}
