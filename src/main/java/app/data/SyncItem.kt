/*
 * One keyed, nullable JSON value paired with its revision number.
 */
package app.data

import kotlinx.serialization.json.JsonElement

data class SyncItem(
    val key: String,
    val value: JsonElement?,
    val revision: Long
)
