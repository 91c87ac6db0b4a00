/*
 * Kotlinx-serializable payload with one required string field, upTo, and nothing else.
 */
package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable

@Serializable
data class MarkReadRequest(
    val upTo: String,
)
