/*
 * Serializable request body pairing a phone number with the code to verify.
 */
package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable

@Serializable
data class VerifyOtpRequest(val phone: String, val code: String)
