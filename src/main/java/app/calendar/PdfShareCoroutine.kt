package app.calendar

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/** Collects one of [GroupViewModel]'s event flows: built PDFs for kind 0, messages otherwise. */
internal fun pdfShareCoroutine(
    viewModel: GroupViewModel,
    context: Context,
    kind: Int,
): suspend CoroutineScope.() -> Unit = {
    when (kind) {
        // Each event reaches only one collector, because these flows are receiveAsFlow views of
        // channels.
        0 -> viewModel.pdfEvents.collect(FileActionHandler(context, 0))
        else -> viewModel.navEvents.collect(FileActionHandler(context, 1))
    }
}
