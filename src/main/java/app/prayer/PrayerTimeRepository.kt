/*
 * Computes one day's prayer times and the next prayer from a stored city and stored calculation
 * settings. Settings are read once from the "prayer" preferences into settingsState, and update
 * replaces and stores them. getPrayerDay looks the city up in a lazily built id index, falling
 * back to a default that depends on the language. It then calls calculateTimes for the day, and
 * also for the next day when the day is today. calculateTimes works in fractional hours, then
 * rounds each time to minutes after local midnight.
 */
package app.prayer

import android.content.Context
import app.social.AppConfig
import app.social.Language
import astronomy.SolarTimes
import kotlinx.serialization.json.Json as JsonCodec
import ir.quatalix.app.core.prayer.City
import ir.quatalix.app.core.prayer.Country
import ir.quatalix.app.core.prayer.Province
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlin.math.floor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Computes prayer times for the stored city and calculation settings. */
class PrayerTimeRepository(
    private val context: Context,
    config: AppConfig,
    private val json: JsonCodec,
) {
    /**
     * An unknown stored method key falls back to LEVA. An unknown or absent midnight key stays
     * null, so calculateTimes picks the mode from the method.
     */
    val preferences = context.getSharedPreferences("prayer", Context.MODE_PRIVATE)
    /**
     * True for Arabic; it selects both the default city and the ar names over the fa names.
     */
    private val country = config.language == Language.AR
    /**
     * Used when an id is missing from the index; getValue throws if this id is missing too.
     */
    private val defaultCityId = if (country) 94824 else 119208

    /** City catalogue, loaded on first use. */
    private val catalogue = lazy { CityCatalogue.load(context, json, config) }

    /** Cities keyed by id, built on first use. */
    private val cityIndex: Lazy<Map<Int, CityPath>> = lazy {
        // When two cities share an id, associateBy keeps the last one.
        catalogue.value.cities.associateBy { it.city.id }
    }

    /** Current prayer settings, initialised from the stored preferences. */
    val settingsState = MutableStateFlow(
        PrayerSettings(
            cityId = preferences.getInt("city_id", defaultCityId),
            method = preferences.getString("method", null).let { key ->
                CalculationMethod.ALL.firstOrNull { it.key == key }
            } ?: CalculationMethod.LEVA,
            dst = preferences.getBoolean("dst", false),
            midnight = preferences.getString("midnight", null).let { key ->
                MidnightMode.ALL.firstOrNull { it.key == key }
            },
        ),
    )

    /** Read-only view of [settingsState]. */
    val prayerState = settingsState.asStateFlow()

    /** Every country of the catalogue, for the settings' choosers. */
    val countries: Lazy<List<Country>> = lazy { catalogue.value.countries }

    /**
     * Stores [settings] and makes them the current ones. The preferences are written in the
     * background, and a null midnight removes the stored one.
     */
    fun update(settings: PrayerSettings) {
        preferences.edit()
            .putInt("city_id", settings.cityId)
            .putString("method", settings.method.key)
            .putBoolean("dst", settings.dst)
            .putString("midnight", settings.midnight?.key)
            .apply()
        // apply writes to disk asynchronously, but the flow already holds the new settings before
        // that write finishes.
        settingsState.value = settings
    }

    /** Returns the prayer times for [date] (today when null) and, for today, the next prayer. */
    fun getPrayerDay(settings: PrayerSettings, date: LocalDate?): PrayerDay {
        val cities = cityIndex.value
        val city = (cities[settings.cityId] ?: cities.getValue(defaultCityId)).city
        val timezone = ZoneId.of(city.tz)
        // DST moves both the clock used for now and every computed time forward by 60 minutes.
        val adjustment = if (settings.dst) 60 else 0
        val now = ZonedDateTime.now(timezone).plusMinutes(adjustment.toLong())
        // A null date takes the day of the shifted clock, so at 23:30 with DST it is already
        // tomorrow.
        val day = date ?: now.toLocalDate()
        val times = calculateTimes(city, timezone, settings, adjustment, day)
        val nextPrayer = if (day != now.toLocalDate()) {
            null
        } else {
            // Computed even when unused, as the fallback after the last prayer of today. For
            // example, at 1380 (23:00) with fajr at 300, the wait is 300 + 1440 - 1380 = 360
            // minutes.
            val tomorrowFajr = calculateTimes(city, timezone, settings, adjustment, day.plusDays(1))[PrayerName.FAJR]
            val nowMinute = now.hour * 60 + now.minute
            val dhuhr = times[PrayerName.DHUHR]
            // Takes the first prayer in ORDER strictly after the current minute, so a prayer at
            // this very minute is skipped; null times are passed over.
            PrayerName.ORDER.firstNotNullOfOrNull { prayerName ->
                val computedTime = times[prayerName] ?: return@firstNotNullOfOrNull null
                val adjustedTime =
                    if (prayerName == PrayerName.MIDNIGHT && dhuhr != null && computedTime < dhuhr) {
                        computedTime + 1440
                    } else {
                        computedTime
                    }
                if (adjustedTime > nowMinute) NextPrayer(prayerName, adjustedTime - nowMinute) else null
            } ?: tomorrowFajr?.let { NextPrayer(PrayerName.FAJR, it + 1440 - nowMinute) }
        }
        // Null prayers are dropped here, and the insertion order of the map from calculateTimes is
        // kept.
        return PrayerDay(day, city, LinkedHashMap(times.mapNotNull { (name, m) -> m?.let { name to LocalTime.of(it / 60, it % 60) } }.toMap()), nextPrayer)
    }

    /** Returns the localized name of a country, province or city; other values use their string form. */
    fun getLocalizedName(item: Any): String = when (item) {
        is Country -> if (country) item.ar else item.fa
        is Province -> if (country) item.ar else item.fa
        is City -> if (country) item.ar else item.fa
        else -> item.toString()
    }

    /** Finds a city by id, falling back to the default city. */
    fun findCity(cityId: Int): CityPath {
        val cities = cityIndex.value
        return cities[cityId] ?: cities.getValue(defaultCityId)
    }

    private companion object {
        /** Computes the prayer times of [date] in minutes after local midnight, shifted by [dstMinutes]. */
        fun calculateTimes(
            city: City,
            timezone: ZoneId,
            settings: PrayerSettings,
            dstMinutes: Int,
            date: LocalDate,
        ): Map<PrayerName, Int?> {
            val latitude = city.lat
            val longitude = city.lng
            val method = settings.method
            // An explicit midnight setting wins; otherwise the night ends at fajr or at sunrise,
            // as the method says.
            val midnight = settings.midnight ?: if (method.usesFajrMidnight) MidnightMode.FAJR else MidnightMode.SUNRISE

            val adjustedYear = if (date.monthValue <= 2) date.year - 1 else date.year
            val adjustedMonth = if (date.monthValue <= 2) date.monthValue + 12 else date.monthValue
            val centuryCorrection = adjustedYear / 100
            // This is the Julian day at 0h for the date, less longitude/360, with January and
            // February counted as months 13 and 14 of the previous year. For 2024-01-15 it gives
            // 2461419 + 428 + 15 + 2 - 20 + 5 - 1524.5 = 2460324.5, before the longitude term.
            val julianCentury =
                floor(365.25 * (adjustedYear + 4716)) +
                    floor(30.6001 * (adjustedMonth + 1)) +
                    date.dayOfMonth +
                    2 -
                    centuryCorrection +
                    centuryCorrection / 4 - 1524.5 -
                    longitude / 360

            // The offset is read at local noon, so +03:30 gives 3.5.
            val utcOffsetHours = timezone.rules.getOffset(date.atTime(LocalTime.NOON)).totalSeconds / 3600.0
            val babResiOffset = method.babResiOffset
            val dhuhrEnd = SolarTimes.calculateTimeForAltitudeAngle(julianCentury, latitude, offset = 0.833, defaultTime = 18.0, saOrSb = false)
            val fajr = SolarTimes.calculateTimeForAltitudeAngle(julianCentury, latitude, method.fajrOffset, 5.0, true)
            val sunrise = SolarTimes.calculateTimeForAltitudeAngle(julianCentury, latitude, 0.833, 6.0, true)
            val dhuhr = SolarTimes.calculateSolarTransit(julianCentury, 12.0)
            // Without babResiOffset, maghrib equals the 0.833-degree descending time that is also
            // stored as SUNSET.
            val maghrib = if (babResiOffset != null) {
                SolarTimes.calculateTimeForAltitudeAngle(julianCentury, latitude, babResiOffset, 18.0, false)
            } else {
                dhuhrEnd
            }

            // Each result is moved into local clock hours by adding the zone offset and
            // subtracting longitude/15; a null result stays null.
            val localTimes = mapOf(
                PrayerName.FAJR to fajr,
                PrayerName.SUNRISE to sunrise,
                PrayerName.DHUHR to dhuhr,
                PrayerName.SUNSET to dhuhrEnd,
                PrayerName.MAGHRIB to maghrib,
            ).mapValues { (_, time) -> time?.let { it + utcOffsetHours - longitude / 15 } }
            val midnightBoundary = if (midnight == MidnightMode.FAJR) {
                localTimes[PrayerName.FAJR]
            } else {
                localTimes[PrayerName.SUNRISE]
            }
            // Midnight lies halfway from sunset to the next boundary. Sunset 18.0 with fajr 5.0
            // gives 23.5, which is 1410 minutes; sunset 19.5 with sunrise 6.0 gives 24.75, which
            // floorMod wraps to 45. rint rounds to the nearest minute.
            val roundedTimes = (localTimes + mapOf(
                PrayerName.MIDNIGHT to midnightBoundary?.let { boundary ->
                    localTimes[PrayerName.SUNSET]?.let { sunset -> (boundary + 24 - sunset) / 2 + sunset }
                },
            )).mapValues { (_, time) ->
                time?.let { Math.floorMod(Math.rint(it * 60).toLong(), 1440L).toInt() }
            }

            // The DST shift is added after rounding and wrapped again, so 1410 becomes 30.
            return roundedTimes.mapValues { (_, minutes) ->
                minutes?.let { (it + dstMinutes).mod(1440) }
            }
        }
    }
}
