/*
 * Outgoing key, JSON value and revision; value has no default but may be null.
 */
package ir.quatalix.app.core.network

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.Serializable

@Serializable
data class SyncPutItem(
    val key: String,
    val value: JsonElement?,
    val revision: Long,
)
