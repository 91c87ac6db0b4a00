package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable

/**
 * Namaz log items as returned by the server.
 */
@Serializable
data class NamazDto(
    val items: List<NamazItemDto>,
)
