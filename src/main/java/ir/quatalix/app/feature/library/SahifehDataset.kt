/*
 * Serializable dataset of Sahifeh prayers; every field has a default, and translator is null when
 * absent.
 */
package ir.quatalix.app.feature.library

import kotlinx.serialization.Serializable

@Serializable
data class SahifehDataset(
    val version: Int = 0,
    val title: String = "",
    val translator: String? = null,
    val prayers: List<SahifehPrayer> = emptyList()
)
