package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable

/** Tokens issued by the auth endpoints, with the signed-in user. */
@Serializable
data class TokenResponse(
    val accessToken: String,
    val refreshToken: String,
    val user: UserDto,
    val isNewUser: Boolean = false,
)
