package app.plans

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.AppSettings
import app.data.FontSize
import app.data.PlanLocalStore
import app.data.ReminderSettings
import app.data.SettingsRepository
import app.data.ThemeMode
import app.data.setFontSize
import app.data.setThemeMode
import app.notifications.FeatureFlag
import app.notifications.PreferenceStore
import app.notifications.ReminderRescheduler
import app.push.NotificationPrefs
import app.push.PushRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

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
    val preferences = repository.flow.filterIsInstance<AppSettings>().stateIn(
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

    /** Stores the theme choice in the background and notifies observers at once. */
    fun setThemeMode(mode: ThemeMode) {
        viewModelScope.launch { repository.setThemeMode(mode) }
        events.trySend(Unit)
    }

    /** The same for the font size. */
    fun setFont(size: FontSize) {
        viewModelScope.launch { repository.setFontSize(size) }
        events.trySend(Unit)
    }

    /** Switches the channel's pushes on or off; the event goes out without waiting for the server. */
    fun setChannelEnabled(enabled: Boolean) {
        viewModelScope.launch { syncCoroutine(this@SettingsViewModel, enabled) }
        events.trySend(Unit)
    }

    /** Saves the plans' reminder, re-arms the reminders and notifies observers. */
    fun setPlanReminder(settings: ReminderSettings) {
        plans.save(settings)
        reschedulers.rescheduleAll()
        events.trySend(Unit)
    }

    /**
     * Back to the defaults: theme and font, the plans' and every feature's reminder (on at
     * 20:00), channel pushes on; the reminders are re-armed and observers notified without
     * waiting for the launched writes.
     */
    fun resetReminders() {
        viewModelScope.launch { rescheduleCoroutine(this@SettingsViewModel, 0) }
        plans.save(ReminderSettings(7, false))
        FeatureFlag.entries.forEach { prefs.save(it, ReminderSettings(7, false)) }
        viewModelScope.launch { rescheduleCoroutine(this@SettingsViewModel, 1) }
        reschedulers.rescheduleAll()
        events.trySend(Unit)
    }

    /** Turns the channel's pushes off when the system no longer lets the app post notifications. */
    fun refreshChannelState(context: Context) {
        if (channelEnabled.value && !NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            setChannelEnabled(false)
        }
    }
}
