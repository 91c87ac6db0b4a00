/*
 * Serializable request body that carries a push token, its provider and whether the channel is
 * enabled.
 */
package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable

@Serializable
data class PushRegistrationRequest(
    val provider: String,
    val token: String,
    val channelEnabled: Boolean,
) {
    /**
     * Always sets provider to "fcm", so callers pass only the token and the flag.
     */
    constructor(token: String, channelEnabled: Boolean) : this(
        provider = "fcm",
        token = token,
        channelEnabled = channelEnabled,
    )
}
