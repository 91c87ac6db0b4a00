package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable

/** The terms page. */
@Serializable
data class TermsDto(
    val title: String = "",
    val body: String = "",
)
