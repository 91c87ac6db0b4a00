package app.navigation.actions

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import ir.quatalix.app.core.prayer.City
import ir.quatalix.app.core.prayer.Country
import ir.quatalix.app.core.prayer.Province

/**
 * Handles picking a country, province or city: selects the first city below
 * the picked entry and moves on to the next level, or closes the picker after a city.
 */
internal class CitySelectHandler(
    private val cityHolder: MutableIntState,
    private val selectionState: MutableState<SelectionLevel?>,
    private val kind: Int,
) : (Any?) -> Unit {

    /**
     * kind 0 handles a country, 1 a province, and any other value a city.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val country = value as Country
                // first() throws if the country has no provinces or its first province has no
                // cities.
                cityHolder.intValue = country.provinces.first().cities.first().id
                selectionState.value = SelectionLevel.PROVINCE
            }
            1 -> {
                val province = value as Province
                cityHolder.intValue = province.cities.first().id
                selectionState.value = SelectionLevel.CITY
            }
            else -> {
                val city = value as City
                cityHolder.intValue = city.id
                // Setting null closes the picker.
                selectionState.value = null
            }
        }
    }
}
