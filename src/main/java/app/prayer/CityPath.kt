/*
 * Groups a country, province and city into one value with structural equality.
 */
package app.prayer

import ir.quatalix.app.core.prayer.City
import ir.quatalix.app.core.prayer.Country
import ir.quatalix.app.core.prayer.Province

data class CityPath(val country: Country, val province: Province, val city: City)
