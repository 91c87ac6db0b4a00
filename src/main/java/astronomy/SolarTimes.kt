package astronomy

import kotlin.math.PI
import kotlin.math.acos
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/**
 * The sun's position and the times it crosses the meridian or a given altitude, for a Julian day
 * already shifted by the longitude. Times are hours of the day at longitude 0 (UTC); the caller
 * moves them to local time.
 */
object SolarTimes {
    /** Noon: when the sun crosses the meridian, near [defaultTime] hours. */
    fun calculateSolarTransit(julianDay: Double, defaultTime: Double): Double {
        val equation = sunPosition(julianDay + defaultTime / 24).second
        return fixHour(12 - equation)
    }

    /**
     * When the sun is [offset] degrees below the horizon, before noon when [saOrSb] is true and
     * after it otherwise; null where it never gets there that day (high latitudes).
     */
    fun calculateTimeForAltitudeAngle(
        julianDay: Double,
        latitude: Double,
        offset: Double,
        defaultTime: Double,
        saOrSb: Boolean,
    ): Double? {
        val declination = sunPosition(julianDay + defaultTime / 24).first
        val noon = calculateSolarTransit(julianDay, defaultTime)
        val cosHourAngle = (-sin(rad(offset)) - sin(rad(declination)) * sin(rad(latitude))) /
            (cos(rad(declination)) * cos(rad(latitude)))
        if (cosHourAngle < -1 || cosHourAngle > 1) return null
        val hours = deg(acos(cosHourAngle)) / 15
        return if (saOrSb) noon - hours else noon + hours
    }

    /** The sun's declination (degrees) and the equation of time (hours) on [julianDay]. */
    private fun sunPosition(julianDay: Double): Pair<Double, Double> {
        val d = julianDay - 2451545.0
        val meanAnomaly = fixAngle(357.529 + 0.98560028 * d)
        val meanLongitude = fixAngle(280.459 + 0.98564736 * d)
        val longitude = fixAngle(meanLongitude + 1.915 * sin(rad(meanAnomaly)) + 0.020 * sin(rad(2 * meanAnomaly)))
        val obliquity = 23.439 - 0.00000036 * d
        val rightAscension = deg(atan2(cos(rad(obliquity)) * sin(rad(longitude)), cos(rad(longitude)))) / 15
        val equation = meanLongitude / 15 - fixHour(rightAscension)
        val declination = deg(asin(sin(rad(obliquity)) * sin(rad(longitude))))
        return declination to equation
    }

    private fun rad(degrees: Double) = degrees * PI / 180

    private fun deg(radians: Double) = radians * 180 / PI

    private fun fixAngle(angle: Double) = angle.mod(360.0)

    private fun fixHour(hours: Double) = hours.mod(24.0)
}
