/*
 * Describes one channel post decoded via kotlinx.serialization; id and createdAt are required, a
 * missing mediaType becomes "none", and the other fields become null.
 */
package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable

@Serializable
data class ChannelPostDto(
    val id: String,
    val text: String? = null,
    val mediaType: String = "none",
    val mediaUrl: String? = null,
    val coverUrl: String? = null,
    val buttonText: String? = null,
    val buttonLink: String? = null,
    val createdAt: String
)
