package app.library.ui

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

// Scrolls the list on every frame at the chosen speed until it can scroll no further
suspend fun CoroutineScope.ProgressTicker(
    density: Density,
    scrollState: LazyListState,
    activeState: MutableState<Boolean>,
    speedState: MutableState<Int>,
) {
    if (!activeState.value) return

    // Pixels to scroll per elapsed nanosecond
    val pxPerNanos = with(density) { (speedState.value.coerceIn(1, 20) * 6f).dp.toPx() } / 1_000_000_000f
    // Baseline frame time, so the first scroll covers only one frame's elapsed time.
    var lastFrame = withFrameNanos { it }

    if (!scrollState.canScrollForward) {
        activeState.value = false
        return
    }

    while (true) {
        val now = withFrameNanos { it }
        // Speed 10 gives 60 dp per second, so a 16 ms frame scrolls about 1 dp.
        scrollState.scrollBy((now - lastFrame) * pxPerNanos)
        lastFrame = now
        if (!scrollState.canScrollForward) {
            activeState.value = false
            return
        }
    }
}
