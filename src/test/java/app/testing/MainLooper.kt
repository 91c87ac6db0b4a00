package app.testing

import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper's due work, where view models resume, until [value] gives non-null; 20 s at
 * most.
 */
fun <T : Any> awaitOnMain(what: String, value: () -> T?): T {
    val end = System.currentTimeMillis() + 20_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        value()?.let { return it }
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        Thread.sleep(10)
    }
}

/** Collects [flow] on the main thread, as a screen does, into the list returned. */
fun <T> collectOnMain(flow: Flow<T>): List<T> {
    val seen = mutableListOf<T>()
    CoroutineScope(Dispatchers.Main.immediate).launch { flow.collect { seen += it } }
    return seen
}
