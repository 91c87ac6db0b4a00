/*
 * Serializable slide in which a missing title decodes as empty, a missing duration as five
 * seconds, and video and link may be null.
 */
package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable

@Serializable
data class SlideDto(
    val id: String,
    val title: String = "",
    val imageUrl: String,
    val videoUrl: String? = null,
    val link: String? = null,
    val durationSeconds: Int = 5,
)
