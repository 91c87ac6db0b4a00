/*
 * Converts Gregorian dates to Solar Hijri year, month and day with integer arithmetic only.
 * toPersianDate turns the date into a Julian Day Number, walks leapCycleBreaks to find the March
 * day of Farvardin 1, then counts days from there.
 */
package app.content2

import java.time.LocalDate

/**
 * Gregorian -> Persian (Solar Hijri) conversion.
 */
object PersianCalendar {

    val leapCycleBreaks = intArrayOf(
        -61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181,
        1210, 1635, 2060, 2097, 2192, 2262, 2324, 2394, 2456, 3178,
    )

    fun toPersianDate(date: LocalDate): PersianDate {
        val gy = date.year
        val ult = toJulianDayNumber(gy, date.monthValue, date.dayOfMonth)
        val jy = gy - 621
        var leapBase = -14
        var jp = leapCycleBreaks[0]
        var cycle = 0
        var rem = 4
        // Stops at the first break above jy, leaving jp as the break below it and cycle as that
        // interval's length.
        for (i in 1 until leapCycleBreaks.size) {
            val jm = leapCycleBreaks[i]
            cycle = jm - jp
            if (jy < jm) break
            leapBase += (cycle / 33) * 8 + ((cycle % 33) / 4)
            jp = jm
        }
        var n = jy - jp
        leapBase += (n / 33) * 8 + ((n % 33 + 3) / 4)
        if (cycle % 33 == 4 && (cycle - n) == 4) leapBase++
        val gregorianCentury = gy / 100 + 1
        val leap = leapBase + 20 - (gy / 4 - gregorianCentury * 3 / 4 - 150)
        n = if (cycle - n < 6) n - cycle + (cycle + 4) / 33 * 33 else n
        rem = ((((n + 1) % 33) - 1) % 4)
        if (rem == -1) rem = 4
        // leap is a March day number, so this is the Julian Day Number of Farvardin 1 in year gy.
        val ultOfFarvardin = toJulianDayNumber(gy, 3, leap)
        val day = ult - ultOfFarvardin
        if (day >= 0) {
            // The first six months have 31 days: day 185 gives month 6, day 31.
            if (day <= 185) return PersianDate(jy, day / 31 + 1, day % 31 + 1)
            return PersianDate(jy, (day - 186) / 30 + 7, (day - 186) % 30 + 1)
        }
        val jy2 = jy - 1
        val adjusted = day + 179
        // A negative day falls in the previous Persian year; day -1 gives month 12 day 30 when rem
        // is 1, otherwise day 29.
        return if (rem == 1) {
            PersianDate(jy2, (day + 180) / 30 + 7, (day + 180) % 30 + 1)
        } else {
            PersianDate(jy2, adjusted / 30 + 7, adjusted % 30 + 1)
        }
    }

    /** Julian Day Number of a Gregorian date. */
    fun toJulianDayNumber(year: Int, month: Int, day: Int): Int {
        // (month - 8) / 6 truncates to -1 for January and February, so they count with the
        // preceding year.
        val l = year + (month - 8) / 6 + 100100
        val n2 = 153 * ((month + 9) % 12) + 2
        return (l * 1461) / 4 + n2 / 5 + day - 34840408 - l / 100 * 3 / 4 + 752
    }

    val persianMonthNames = listOf(
        "فروردین", "اردیبهشت", "خرداد",
        "تیر", "مرداد", "شهریور",
        "مهر", "آبان", "آذر",
        "دی", "بهمن", "اسفند",
    )
}
