/*
 * Serializable feature entry: title is required, while badge and desc default to empty.
 */
package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable

@Serializable
data class AboutFeatureDto(
    val title: String,
    val badge: String = "",
    val desc: String = "",
)
