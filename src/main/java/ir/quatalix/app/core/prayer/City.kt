/*
 * One serializable city with names, coordinates and a time zone string.
 */
package ir.quatalix.app.core.prayer

import kotlinx.serialization.Serializable

@Serializable
data class City(
    val id: Int, val fa: String, val ar: String, val lat: Double, val lng: Double, val tz: String,
)
