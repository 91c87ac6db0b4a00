package ir.quatalix.app.core.network

import de.l_2
import kotlinx.serialization.Serializable

/**
 * Missing value or updatedAt fields decode as null; key and revision must always be present.
 */
@Serializable
data class SyncItemDto(
    val key: String,
    val value: l_2? = null,
    val revision: Long,
    val updatedAt: String? = null,
)
