/*
 * Applies a chosen ReminderSettings according to kind: kind 0 switches channel pushes by its
 * enabled flag, while 1, 2 and any other kind save it as the CHALLENGE, CHARITY or LEITNER
 * reminder.
 */
package app.plans

import androidx.lifecycle.viewModelScope
import app.data.ReminderSettings
import app.notifications.FeatureFlag
import kotlinx.coroutines.launch

internal class PlanSelectHandler(
    val viewModel: SettingsViewModel,
    val kind: Int,
) : (ReminderSettings) -> Unit {
    override operator fun invoke(p1: ReminderSettings) {
        when (kind) {
            0 -> {
                val enabled = p1.enabled
                viewModel.viewModelScope.launch { syncCoroutine(viewModel, enabled) }
                // Observers are notified before the launched push update has finished.
                viewModel.events.trySend(Unit)
            }
            1 -> viewModel.savePlanSettings(FeatureFlag.CHALLENGE, p1)
            2 -> viewModel.savePlanSettings(FeatureFlag.CHARITY, p1)
            else ->
                viewModel.savePlanSettings(FeatureFlag.LEITNER, p1)
        }
    }
}
