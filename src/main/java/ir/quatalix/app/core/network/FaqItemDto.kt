/*
 * FAQ entry read from the network, where note and categoryTitle default to null when absent.
 */
package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable

@Serializable
data class FaqItemDto(
    val category: String,
    val question: String,
    val answer: String,
    val note: String? = null,
    val categoryTitle: String? = null,
)
