package ir.quatalix.app.core.data

import kotlinx.serialization.Serializable

/** The tokens of the signed-in user and the user they belong to. */
@Serializable
data class Session(
    val accessToken: String,
    val refreshToken: String,
    val user: User,
)
