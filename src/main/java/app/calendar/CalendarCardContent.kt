/*
 * Composable column content for a calendar card: a header with the member count and a completion
 * percentage, a grid of day cells built from the day statuses, and a colour legend. Cells are
 * numbered from 1 in list order, and the cell whose number equals progress.selectedDay is drawn as
 * selected. A tap on a cell passes that same number to onDayClick.
 */
package app.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.quatalix.R
import app.plans.reminder.DayStatus
import app.theme.LocalAppColors
import app.jobs.localizeDigits

class CalendarCardContent(
    private val days: ArrayList<DayStatus>,
    private val progress: GroupState,
    private val completedCount: Int,
    private val onDayClick: (Int) -> Unit
)  : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(p1: ColumnScope) {
        // The title and the percentage both use progress.total, not days.size, so the counted
        // total can differ from the number of cells drawn.
        val members = progress.total
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Filled.CalendarMonth, contentDescription = null, modifier = Modifier.size(18.dp), tint = MaterialTheme.colorScheme.primary)
            Spacer(Modifier.width(6.dp))
            Text(stringResource(R.string.calendar_title, localizeDigits(members.toString())), Modifier.weight(1.0f,
                true), style = MaterialTheme.typography.titleSmall)
            // The completed count is clamped to 0..members and divided with integer truncation,
            // e.g. 12 of 30 gives 40 and 35 of 30 gives 100; a zero or negative total gives 0
            // instead of dividing by zero.
            val pct = if (members <= 0) { 0 } else { completedCount.coerceIn(0, members) * 100 / members }
            Text(stringResource(R.string.calendar_progress, localizeDigits(completedCount.toString()), localizeDigits(members.toString()), localizeDigits(pct.toString())), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.sp)
        }
        Spacer(Modifier.height(10.dp))
        var weekIndex = 0
        // Days are laid out in rows of seven.
        for (w in days.chunked(7)) {
            val week = w
            val i = weekIndex
            weekIndex++
            Row(Modifier.padding(bottom = 6.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                var dayIndexInWeek = 0
                for (status in week) {
                    val day = status
                    // Day numbers are 1-based across the whole list, e.g. the third cell of the
                    // second row (i = 1, dayIndexInWeek = 2) is 1*7+2+1 = 10.
                    val dayIndex = i * 7 + dayIndexInWeek + 1
                    dayIndexInWeek++
                    DayCell(dayIndex, day, dayIndex == progress.selectedDay, Modifier.weight(1.0f, true)) { onDayClick.invoke(dayIndex) }
                }
                // A short final row is padded with equal-weight spacers so its cells keep the
                // width of full rows, e.g. 30 days leave a last row of 2 cells and 5 spacers.
                repeat(7 - week.size) { Spacer(Modifier.weight(1.0f, true)) }
            }
        }
        HorizontalDivider(Modifier.padding(vertical = 8.dp), color = LocalAppColors.current.muted)
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            LegendItem(AccentColor, stringResource(R.string.calendar_done))
            LegendItem(NeutralColor, stringResource(R.string.calendar_missed))
            LegendItem(MaterialTheme.colorScheme.primary, stringResource(R.string.calendar_today))
            LegendItem(LocalAppColors.current.muted, stringResource(R.string.calendar_upcoming))
        }
    }
}
