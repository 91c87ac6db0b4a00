package ir.quatalix.app.core.prayer

import kotlinx.serialization.Serializable

/**
 * One country entry with its provinces.
 */
@Serializable
data class Country(
    val code: String, val fa: String, val ar: String, val provinces: List<Province>,
)
