/*
 * Wraps one of three repositories behind LifecycleLoader, recording which constructor ran in kind
 * so load can cast target back and call refreshAll, sync or refresh.
 */
package app.library.ui

import app.navigation.actions.CalendarRepository
import app.core.tasks.NamazSyncRepository
import app.data.LifecycleLoader

class SuspendAction : LifecycleLoader {
    private val kind: Int
    private val target: Any

    constructor(repo: LibraryRepository) {
        kind = 0
        target = repo
    }

    constructor(repo: NamazSyncRepository) {
        kind = 1
        target = repo
    }

    constructor(repo: CalendarRepository) {
        kind = 2
        target = repo
    }

    override suspend fun load() {
        when (kind) {
            // Passing false keeps the fifteen-minute throttle.
            0 -> (target as LibraryRepository).refreshAll(false)
            1 -> (target as NamazSyncRepository).sync()
            else -> (target as CalendarRepository).refresh()
        }
    }
}
