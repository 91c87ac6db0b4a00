/*
 * Serializable route carrying a required phone and resendAfterSeconds integer, plus an optional
 * code.
 */
package ir.quatalix.app.navigation

import kotlinx.serialization.Serializable

@Serializable
data class Register3Route(
    val phone: String,
    val resendAfterSeconds: Int,
    val code: String? = null,
)
