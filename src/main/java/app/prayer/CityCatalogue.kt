package app.prayer

import android.content.Context
import app.social.AppConfig
import ir.quatalix.R
import ir.quatalix.app.core.prayer.CitiesFile
import ir.quatalix.app.core.prayer.Country
import kotlinx.serialization.json.Json

/** The countries, provinces and cities bundled as the raw resource `cities`, and every city with its path. */
class CityCatalogue(val countries: List<Country>) {
    /** Each city with its country and province, in file order. */
    val cities: List<CityPath> = countries.flatMap { country ->
        country.provinces.flatMap { province -> province.cities.map { city -> CityPath(country, province, city) } }
    }

    companion object {
        /** Reads the bundled file; the same file serves every edition, so [config] only comes along. */
        fun load(context: Context, json: Json, config: AppConfig): CityCatalogue {
            val text = context.resources.openRawResource(R.raw.cities).bufferedReader(Charsets.UTF_8).use { it.readText() }
            return CityCatalogue(json.decodeFromString(CitiesFile.serializer(), text).countries)
        }
    }
}
