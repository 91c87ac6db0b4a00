package app.plans

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.AppSettings
import app.data.PlanLocalStore
import app.data.ReminderSettings
import app.data.SettingsRepository
import app.notifications.FeatureFlag
import app.notifications.PreferenceStore
import app.notifications.ReminderRescheduler
import app.push.NotificationPrefs
import app.push.PushRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn

internal class SettingsViewModel(
    val repository: SettingsRepository,
    val plans: PlanLocalStore,
    val prefs: PreferenceStore,
    val reschedulers: ReminderRescheduler,
    val push: PushRepository,
    notificationPrefs: NotificationPrefs,
) : ViewModel() {
    /**
     * Eager sharing starts collecting with the view model and exposes default AppSettings until
     * the repository emits.
     */
    val preferences = repository.flow.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        AppSettings(),
    )
    val planReminder = plans.settingsFlow
    val channelEnabled = notificationPrefs.channelMessages.flow
    val categoryReminders = prefs.state
    /**
     * Conflated, so trySend never fails on a full buffer and unread signals collapse into one.
     */
    val events = Channel<Unit>(Channel.CONFLATED)
    val eventFlow = events.receiveAsFlow()

    /**
     * Order is save, then reschedule, then notify observers.
     */
    fun savePlanSettings(plan: FeatureFlag, settings: ReminderSettings) {
        prefs.save(plan, settings)
        reschedulers.rescheduleAll()
        events.trySend(Unit)
    }
}
