package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable

/** Social media and website links. */
@Serializable
data class SocialLinksDto(
    val eitaa: String? = null,
    val telegram: String? = null,
    val instagram: String? = null,
    val website: String? = null,
)
