package app.data

import android.content.Context

/** Work done once per process start, after the stored session is read. */
interface StartupContribution {
    suspend fun onStartup()
}

/** Reads the stored session, then runs each start contribution; one failing doesn't stop the rest. */
class ContextStartupTask(
    private val context: Context,
    private val sessions: SessionStore,
    private val contributions: Set<@JvmSuppressWildcards StartupContribution>,
) : LifecycleLoader {
    override suspend fun load() {
        sessions.load()
        contributions.forEach { runCatching { it.onStartup() } }
    }
}
