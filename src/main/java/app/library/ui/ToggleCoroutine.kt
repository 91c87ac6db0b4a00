/*
 * Refreshes every library entry in the repository when run as a suspend function; kind 0 passes
 * false to refreshAll and any other kind passes true.
 */
package app.library.ui

import kotlinx.coroutines.CoroutineScope

class ToggleCoroutine(
    val repository: LibraryRepository,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> repository.refreshAll(false)
            else -> repository.refreshAll(true)
        }
    }
}
