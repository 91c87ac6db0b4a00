/*
 * Holds a prayer name together with a whole-number minutes value.
 */
package app.prayer

data class NextPrayer(val prayer: PrayerName, val minutes: Int)
