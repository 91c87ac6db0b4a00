package app.prayer

/** The times of a prayer day, in the order they fall. */
enum class PrayerName {
    FAJR,
    SUNRISE,
    DHUHR,
    SUNSET,
    MAGHRIB,
    MIDNIGHT;

    companion object {
        /** The day's order, searched for the next prayer. */
        val ORDER: List<PrayerName> = entries
    }
}
