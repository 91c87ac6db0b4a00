package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable

/** Body of PUT me/profile; a null name is cleared. */
@Serializable
data class UpdateProfileRequest(
    val firstName: String?,
    val lastName: String?,
)
