/*
 * Sync entry of key, arbitrary JSON value and revision; absent value or updatedAt fields decode as
 * null.
 */
package ir.quatalix.app.core.network

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.Serializable

@Serializable
data class SyncItemDto(
    val key: String,
    val value: JsonElement? = null,
    val revision: Long,
    val updatedAt: String? = null,
)
