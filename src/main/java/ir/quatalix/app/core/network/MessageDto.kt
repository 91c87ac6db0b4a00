/*
 * Serializable message record: image and button fields default to null when absent, and the rest
 * are required.
 */
package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable

@Serializable
data class MessageDto(
    val id: String,
    val type: String,
    val title: String,
    val body: String,
    val imageUrl: String? = null,
    val buttonText: String? = null,
    val buttonLink: String? = null,
    val createdAt: String,
    val isRead: Boolean,
)
