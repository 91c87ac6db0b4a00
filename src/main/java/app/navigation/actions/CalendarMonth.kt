package app.navigation.actions

import java.time.LocalDate

/** The month a calendar page shows, in the primary calendar: its number, year, first day and length in days. */
data class CalendarMonth(val month: Int, val year: Int, val start: LocalDate, val length: Int)

/** One day of the month grid: its date, its number in the primary calendar and whether it is a holiday. */
data class CalendarCell(val date: LocalDate, val label: Int, val isHoliday: Boolean)
