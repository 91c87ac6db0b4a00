package app.prayer

/** Where the night whose midpoint is midnight ends: at fajr or at sunrise. [key] is the stored value. */
enum class MidnightMode(val key: String) {
    FAJR("fajr"),
    SUNRISE("sunrise");

    companion object {
        val ALL: List<MidnightMode> = entries
    }
}
