/*
 * Serializable request body that carries a single phone string.
 */
package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable

@Serializable
data class RequestOtpRequest(val phone: String)
