package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable

/** The signed-in user as the server returns it. */
@Serializable
data class UserDto(
    val userId: String,
    val phone: String? = null,
    val email: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val role: String? = null,
)
