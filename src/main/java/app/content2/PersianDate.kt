package app.content2

/** A Solar Hijri date; month 1 is Farvardin. */
data class PersianDate(val year: Int, val month: Int, val day: Int)
