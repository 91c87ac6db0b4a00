package app.prayer

import androidx.test.core.app.ApplicationProvider
import app.social.AppConfig
import app.social.Language
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// The plain Application: these parts are built without the app's own.
@Config(application = android.app.Application::class)
class PrayerTimeRepositoryTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    private fun minutes(time: LocalTime) = time.hour * 60 + time.minute

    @Test fun qomTimesOnTheEquinox() {
        val repository = PrayerTimeRepository(context, AppConfig(), Json)
        val settings = repository.settingsState.value
        assertEquals(119208, settings.cityId)
        assertEquals(CalculationMethod.LEVA, settings.method)
        val day = repository.getPrayerDay(settings, LocalDate.of(2025, 3, 21))
        assertEquals("قم", day.city.fa)
        val times = day.times
        // Solar noon at 50.88°E on UTC+3:30 with the equation of time near -7.5 minutes: about 12:14.
        assertTrue(times.getValue(PrayerName.DHUHR).toString(), minutes(times.getValue(PrayerName.DHUHR)) in 12 * 60 + 11..12 * 60 + 17)
        assertTrue(minutes(times.getValue(PrayerName.SUNRISE)) in 6 * 60 + 5..6 * 60 + 15)
        assertTrue(minutes(times.getValue(PrayerName.SUNSET)) in 18 * 60 + 13..18 * 60 + 23)
        // Fajr at 16° is well before sunrise; maghrib at 4° follows sunset by some 15 minutes.
        val fajrLead = minutes(times.getValue(PrayerName.SUNRISE)) - minutes(times.getValue(PrayerName.FAJR))
        assertTrue("$fajrLead", fajrLead in 70..95)
        val maghribLag = minutes(times.getValue(PrayerName.MAGHRIB)) - minutes(times.getValue(PrayerName.SUNSET))
        assertTrue("$maghribLag", maghribLag in 10..25)
        // Jafari midnight: halfway from sunset to the next fajr.
        val sunset = minutes(times.getValue(PrayerName.SUNSET))
        val halfway = (minutes(times.getValue(PrayerName.FAJR)) + 1440 - sunset) / 2 + sunset
        assertTrue(Math.abs(minutes(times.getValue(PrayerName.MIDNIGHT)) - halfway) <= 1)
        assertEquals(PrayerName.entries, times.keys.toList())
    }

    @Test fun arabicEditionDefaultsToKarbalaWithItsOwnTimesAndArabicNames() {
        val repository = PrayerTimeRepository(context, AppConfig(language = Language.AR), Json)
        val path = repository.findCity(repository.settingsState.value.cityId)
        assertEquals("كربلاء", repository.getLocalizedName(path.city))
        assertEquals("العراق", repository.getLocalizedName(path.country))
        // Solar noon at 44.03°E on UTC+3 on the equinox: about 12:11, against Qom's 12:14 on UTC+3:30.
        val noon = repository.getPrayerDay(repository.settingsState.value, LocalDate.of(2025, 3, 21)).times.getValue(PrayerName.DHUHR)
        assertTrue(noon.toString(), minutes(noon) in 12 * 60 + 8..12 * 60 + 14)
        // An unknown id falls back to the default city.
        assertEquals(94824, repository.findCity(1).city.id)
    }

    @Test fun dstMovesEveryTimeByAnHour() {
        val repository = PrayerTimeRepository(context, AppConfig(), Json)
        val settings = repository.settingsState.value
        val date = LocalDate.of(2025, 6, 1)
        val plain = repository.getPrayerDay(settings, date).times
        val shifted = repository.getPrayerDay(settings.copy(dst = true), date).times
        assertEquals(plain.getValue(PrayerName.DHUHR).plusHours(1), shifted.getValue(PrayerName.DHUHR))
    }
}
