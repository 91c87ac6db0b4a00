/*
 * Serializable reply with the phone, expiry and resend delays in seconds, the delivery mode and an
 * optional code.
 */
package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable

@Serializable
data class RequestOtpResponse(
    val phone: String,
    val expiresInSeconds: Int,
    val resendAfterSeconds: Int,
    val deliveryMode: String,
    val code: String? = null,
)
