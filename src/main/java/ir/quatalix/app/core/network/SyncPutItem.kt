package ir.quatalix.app.core.network

import de.l_2
import kotlinx.serialization.Serializable

/**
 * Unlike SyncItemDto, value has no default, so decoding requires it even when null.
 */
@Serializable
data class SyncPutItem(
    val key: String,
    val value: l_2?,
    val revision: Long,
)
