package ir.quatalix.app.core.prayer

import kotlinx.serialization.Serializable

/**
 * One country entry; its provinces list holds City records.
 */
@Serializable
data class Country(
    val code: String, val fa: String, val ar: String, val provinces: List<City>,
)
