package app.data

/**
 * Keyed value with a revision number. The value may be null.
 */
data class SyncItem(
    val key: String,
    val value: de.l_2?,
    val revision: Long
)
