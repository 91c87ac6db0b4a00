/*
 * Serializable route whose two optional name fields default to null when omitted.
 */
package ir.quatalix.app.navigation

import kotlinx.serialization.Serializable

@Serializable
data class Register4Route(
    val firstName: String? = null,
    val lastName: String? = null,
)
