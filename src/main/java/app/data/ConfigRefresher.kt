/*
 * Runs a supplied suspend refresh on a background IO scope, cancelling any still-running refresh
 * before starting the next.
 */
package app.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class ConfigRefresher(
    private val refreshConfig: suspend () -> Unit,
) {
    var job: Job? = null
    /**
     * SupervisorJob keeps one failed refresh from cancelling the scope for later restarts.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Cancels a running refresh, if any, and starts a new one. */
    @Synchronized
    fun restart() {
        job?.cancel()
        job = scope.launch {
            refreshConfig()
        }
    }

    private companion object
}
