/*
 * Serializable root of the cities data, holding a list of countries.
 */
package ir.quatalix.app.core.prayer

import kotlinx.serialization.Serializable

@Serializable
data class CitiesFile(val countries: List<Country>)
