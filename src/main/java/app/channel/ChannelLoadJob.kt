/*
 * Flips channel push by passing the negation of pushEnabled's current value to setEnabled.
 */
package app.channel

internal suspend fun togglePush(viewModel: ChannelViewModel) =
    viewModel.pushService.setEnabled(!viewModel.pushEnabled.value)
