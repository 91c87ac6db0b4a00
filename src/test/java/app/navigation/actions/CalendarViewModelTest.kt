/*
 * Checks the calendar view model's month grid, paging, selection and return to today, then the
 * Hijri month table and how occasions are matched by calendar type. The first test builds the view
 * model from a signed-in app and calls app.idle() after every action so the state has settled
 * before it is read. The second test calls HijriCalendar and buildOccasions directly, without an
 * app.
 */
package app.navigation.actions

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.bind.startupRepositoryProvider
import app.content2.PersianCalendar
import app.content2.PersianDate
import app.data.ServiceModule
import app.prayer.PrayerTimeRepository
import app.testing.SignedInApp
import ir.quatalix.app.AppTestSupport
import ir.quatalix.app.core.network.HijriMonthDto
import ir.quatalix.app.core.network.OccasionDto
import java.time.DayOfWeek
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class CalendarViewModelTest {
    companion object {
        @JvmStatic @BeforeClass fun host() = AppTestSupport.prepareHost()
    }

    @Test fun monthGridStartsOnSaturdayMarksFridaysAndPagesWithoutLosingTheSelection() {
        val app = SignedInApp()
        val vm = CalendarViewModel(
            app.component.startupRepositoryProvider.get(), app.component.provider32.get() as PrayerTimeRepository, ServiceModule.provideAppConfig(),
        )
        val today = LocalDate.now()
        val first = vm.state.value
        val month = first.month
        assertEquals(PersianCalendar.toPersianDate(today).month, month.month)
        // Leading blank cells follow from a week that starts on Saturday. java.time numbers Monday
        // 1 to Sunday 7, so a month starting on Saturday (6) gets (6 + 1) % 7 = 0 blanks, Sunday
        // gets 1 and Friday gets 6.
        assertEquals((month.start.dayOfWeek.value + 1) % 7, first.cells.takeWhile { it == null }.size)
        val days = first.cells.filterNotNull()
        assertEquals(month.length, days.size)
        // Persian months 1 to 6 have 31 days and months 7 to 11 have 30. The twelfth month is only
        // checked against the cell count, since it can be 29 or 30.
        assertEquals(if (month.month <= 6) 31 else if (month.month <= 11) 30 else days.size, month.length)
        assertTrue(days.filter { it.date.dayOfWeek == DayOfWeek.FRIDAY }.all { it.isHoliday })

        vm.next()
        app.idle()
        // The next month begins the day after the current one ends, at start plus length, and the
        // selection stays on today.
        assertEquals(month.start.plusDays(month.length.toLong()), vm.state.value.month.start)
        assertEquals(today, vm.state.value.selected)
        vm.previous()
        app.idle()
        assertEquals(month, vm.state.value.month)

        vm.next()
        app.idle()
        // The tenth day of the following month, so the picked date lies outside today's month.
        val picked = vm.state.value.cells.filterNotNull()[9].date
        vm.selectAnyDate(picked)
        app.idle()
        assertEquals(picked, vm.state.value.selected)
        assertEquals(PersianCalendar.toPersianDate(picked), vm.state.value.solar)
        vm.goToday()
        app.idle()
        assertEquals(today, vm.state.value.selected)
        assertEquals(month, vm.state.value.month)
    }

    @Test fun occasionsMatchInTheirOwnCalendarAndHijriDatesFollowTheMonthTable() {
        val hijri = HijriCalendar(listOf(HijriMonthDto(1448, 1, "2026-06-16", 29), HijriMonthDto(1448, 2, "2026-07-15", 30)))
        // The table starts month 1 of 1448 on 2026-06-16, so 2026-06-25, nine days later, is day
        // 10. 2026-07-15 is day 1 of month 2, and 2026-06-15 falls before the table, giving null.
        assertEquals(HijriDate(1448, 1, 10), hijri.toHijriDate(LocalDate.of(2026, 6, 25)))
        assertEquals(HijriDate(1448, 2, 1), hijri.toHijriDate(LocalDate.of(2026, 7, 15)))
        assertNull(hijri.toHijriDate(LocalDate.of(2026, 6, 15)))

        val occasions = listOf(
            OccasionDto(calendarType = "persian", month = 1, day = 1, title = "nowruz", isHoliday = true),
            OccasionDto(calendarType = "hijri", month = 1, day = 10, title = "ashura", isHoliday = true),
            OccasionDto(calendarType = "persian", month = 9, day = 30, isAnnualRecurring = false, year = 1405, title = "yalda"),
        )
        val date = LocalDate.of(2026, 6, 25)
        // Persian 1405/1/1 matches the Persian 1/1 entry and Hijri 1448/1/10 matches the Hijri
        // 1/10 entry. The one-off 9/30 entry stays out, and the expected list keeps the input
        // order.
        val both = buildOccasions(date, PersianDate(1405, 1, 1), HijriDate(1448, 1, 10), occasions)
        assertEquals(listOf(IslamicOccasion("nowruz", true), IslamicOccasion("ashura", true)), both)
        // Without a Hijri date no Hijri occasion matches; a one-off occasion needs its year.
        assertEquals(emptyList<IslamicOccasion>(), buildOccasions(date, PersianDate(1404, 9, 30), null, occasions))
        assertNotEquals(emptyList<IslamicOccasion>(), buildOccasions(date, PersianDate(1405, 9, 30), null, occasions))
    }
}
