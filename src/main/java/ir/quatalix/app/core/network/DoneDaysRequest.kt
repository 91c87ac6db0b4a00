/*
 * Request body carrying a list of day numbers reported as done.
 */
package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable

@Serializable
data class DoneDaysRequest(
    val days: List<Int>,
)
