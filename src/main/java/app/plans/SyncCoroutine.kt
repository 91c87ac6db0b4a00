/*
 * Passes the channel-push switch straight to the push repository.
 */
package app.plans

internal suspend fun syncCoroutine(viewModel: SettingsViewModel, p1: Boolean) {
    viewModel.push.setEnabled(p1)
}
