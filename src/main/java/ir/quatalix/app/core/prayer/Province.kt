package ir.quatalix.app.core.prayer

import kotlinx.serialization.Serializable

/** A province with its Persian and Arabic names and its cities. */
@Serializable
data class Province(
    val fa: String,
    val ar: String,
    val cities: List<City>,
)
