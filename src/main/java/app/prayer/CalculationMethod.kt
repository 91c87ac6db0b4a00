package app.prayer

/**
 * How the times are reckoned: the sun's depression below the horizon at fajr and at maghrib (in
 * degrees; null when maghrib is sunset), and whether night's midpoint is taken up to fajr rather
 * than sunrise. [key] is the stored value.
 */
enum class CalculationMethod(
    val key: String,
    val fajrOffset: Double,
    val babResiOffset: Double?,
    val usesFajrMidnight: Boolean,
) {
    /** Leva Institute, Qom. */
    LEVA("leva", 16.0, 4.0, true),

    /** Institute of Geophysics, University of Tehran. */
    TEHRAN("tehran", 17.7, 4.5, true),

    /** Muslim World League. */
    MWL("mwl", 18.0, null, false);

    companion object {
        val ALL: List<CalculationMethod> = entries
    }
}
