/*
 * Collects one of the view model's two channel-backed flows into a FileActionHandler. Variant 0
 * drains events with argument 4, and any other variant drains toasts with argument 5.
 */
package app.profile

import android.content.Context
import app.calendar.FileActionHandler

class ProfileEffectSuspend(private val viewModel: ProfileViewModel, private val context: Context, private val variant: Int) {

    suspend fun invoke() = when (variant) {
        0 -> viewModel.events.collect(
            FileActionHandler(
                context = context,
                4
            )
        )
        else -> viewModel.toasts.collect(
            FileActionHandler(
                context = context,
                5
            )
        )
    }
}
