/*
 * Kotlinx-serializable record of an integer row with name and wish strings, all required.
 */
package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable

@Serializable
data class MemberDto(
    val row: Int,
    val name: String,
    val wish: String,
)
