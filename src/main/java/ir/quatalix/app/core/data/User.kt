package ir.quatalix.app.core.data

import kotlinx.serialization.Serializable

/** The signed-in user, as kept with the session. */
@Serializable
data class User(
    val id: String,
    val phone: String? = null,
    val email: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val role: String? = null,
)
