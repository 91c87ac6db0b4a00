/*
 * Subscribes a PlanViewModel's open-file and refresh flows, each to a FileActionHandler with its
 * own mode number.
 */
package app.calendar

import android.content.Context

suspend fun PlanViewModel.collectLoadFlow(context: Context) {
    openFileFlow.collect(FileActionHandler(context, 2))
}

suspend fun PlanViewModel.collectRefreshFlow(context: Context) {
    refreshFlow.collect(FileActionHandler(context, 3))
}
