package ir.quatalix.app.core.data

import ir.quatalix.app.core.network.NarrationDto
import kotlinx.serialization.Serializable

/**
 * Narrations as kept in the disk cache, with the time they were saved (epoch millis).
 */
@Serializable
data class CachedNarrations(
    val savedAt: Long,
    val narrations: List<NarrationDto>,
)
