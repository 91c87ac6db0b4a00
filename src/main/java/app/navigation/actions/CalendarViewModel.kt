package app.navigation.actions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.content2.Calendar
import app.content2.PersianCalendar
import app.prayer.PrayerDay
import app.prayer.PrayerSettings
import app.prayer.PrayerTimeRepository
import app.social.AppConfig
import ir.quatalix.app.core.network.CalendarDto
import java.time.DayOfWeek
import java.time.LocalDate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The calendar page: a month of the edition's primary calendar (Persian, or Hijri by the server's
 * month table) with the selected day's dates and occasions, and the prayer times of a day.
 * Paging moves the month shown and keeps the selected day.
 */
class CalendarViewModel(
    private val repository: CalendarRepository,
    private val prayers: PrayerTimeRepository,
    private val config: AppConfig,
) : ViewModel() {
    private val today = LocalDate.now()

    /** Any day of the month shown. */
    private val shown = MutableStateFlow(today)
    private val selected = MutableStateFlow(today)

    val state: StateFlow<CalendarUiState> = combine(shown, selected, repository.calendarFlow, ::build)
        .stateIn(viewModelScope, SharingStarted.Eagerly, build(today, today, repository.calendarFlow.value))

    val settings: StateFlow<PrayerSettings> = prayers.prayerState

    init {
        viewModelScope.launch { repository.load() }
    }

    fun prayerDay(settings: PrayerSettings, date: LocalDate): PrayerDay = prayers.getPrayerDay(settings, date)

    fun next() {
        val month = state.value.month
        shown.value = month.start.plusDays(month.length.toLong())
    }

    fun previous() {
        shown.value = state.value.month.start.minusDays(1)
    }

    fun goToday() {
        shown.value = today
        selected.value = today
    }

    fun selectAnyDate(date: LocalDate) {
        shown.value = date
        selected.value = date
    }

    private fun build(shown: LocalDate, selected: LocalDate, dto: CalendarDto?): CalendarUiState {
        val hijriCalendar = HijriCalendar(dto?.hijriMonths.orEmpty())
        val occasions = dto?.occasions.orEmpty()
        val page = monthOf(shown, hijriCalendar)
        val month = page.value
        // Saturday first: Saturday (6) gives 0 leading blanks, Friday (5) gives 6.
        val blanks = List((month.start.dayOfWeek.value + 1) % 7) { null }
        val cells = (0 until month.length).map { index ->
            val date = month.start.plusDays(index.toLong())
            val holiday = date.dayOfWeek == DayOfWeek.FRIDAY ||
                buildOccasions(date, PersianCalendar.toPersianDate(date), hijriCalendar.toHijriDate(date), occasions).any { it.isHoliday }
            CalendarCell(date, index + 1, holiday)
        }
        val solar = PersianCalendar.toPersianDate(selected)
        val hijri = hijriCalendar.toHijriDate(selected)
        return CalendarUiState(
            hijriPrimary = page.isHijri,
            month = month,
            cells = blanks + cells,
            today = today,
            selected = selected,
            solar = solar,
            hijri = hijri,
            occasions = buildOccasions(selected, solar, hijri, occasions),
        )
    }

    private class Shown(val value: CalendarMonth, val isHijri: Boolean)

    /**
     * The month holding [date]: Hijri when that is the edition's calendar and the month table has
     * the date, otherwise Persian.
     */
    private fun monthOf(date: LocalDate, hijriCalendar: HijriCalendar): Shown {
        val hijri = if (config.calendar == Calendar.HIJRI) hijriCalendar.toHijriDate(date) else null
        val table = hijri?.let { hijriCalendar.month(it.year, it.month) }
        if (hijri != null && table != null) {
            return Shown(CalendarMonth(hijri.month, hijri.year, date.minusDays(hijri.day - 1L), table.days), true)
        }
        val persian = PersianCalendar.toPersianDate(date)
        val start = date.minusDays(persian.day - 1L)
        // Months 1-6 have 31 days, 7-11 have 30, and Esfand 29 or 30.
        val length = (29..31).last { PersianCalendar.toPersianDate(start.plusDays(it - 1L)).month == persian.month }
        return Shown(CalendarMonth(persian.month, persian.year, start, length), false)
    }
}
