/*
 * Suspending helpers over a bottomSheetState; the default and other variants are identical, and
 * only the open one passes t1_2.Open.
 */
package app.home

import app.ui.s1_2
import app.ui.t1_2

suspend fun awaitStateDefault(bottomSheetState: s1_2) {
    bottomSheetState.b()
}

/** وقتی باید باز شود */
suspend fun awaitStateOpen(bottomSheetState: s1_2) {
    s1_2.a(
        bottomSheetState,
        t1_2.Open
    )
}

suspend fun awaitStateOther(bottomSheetState: s1_2) {
    bottomSheetState.b()
}
