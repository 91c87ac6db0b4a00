/*
 * Holds one search result: its id, title, folder flag and path.
 */
package app.library.ui

data class MafatihHit(
    val id: String,
    val title: String,
    val isFolder: Boolean,
    val path: List<String>
)
