package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable

/**
 * All fields have defaults, so missing keys decode rather than fail.
 */
@Serializable
data class AboutDto(
    val mission: String = "",
    val features: List<AboutFeatureDto> = emptyList(),
    val copyright: String = "",
    val updatedAt: String? = null,
)
