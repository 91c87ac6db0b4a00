/*
 * Draws a calendar screen in Compose: a title bar, a swipeable month panel with a day grid, the
 * chosen day's occasions and a prayer-times card. CalendarScreen collects the view model's state
 * and settings flows and passes the state down. MonthView, MonthGrid and OccasionsRow only read
 * CalendarUiState and send every user action (previous, next, tapping a day, jumping to today)
 * back to CalendarViewModel, whose new state recomposes them. The weekday arrays are read as
 * starting on Saturday, so column index 6 is Friday.
 */
package app.navigation.actions

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.content2.PersianDateFormat
import app.prayer.PrayerDay
import app.jobs.TitledCard
import app.jobs.localizeDigits
import ir.quatalix.R
import java.time.DayOfWeek
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * MonthGrid applies this only to cells that are not selected, so the selected colour wins over the
 * holiday colour.
 */
val holidayColor = Color(0xFFFCA5A5) // day numbers of holidays

val weekendColor = Color(0xFFFDA4AF) // Friday column header

val accentColor = Color(0xFF0E619C) // header background and number of the selected day

val selectedDayColor = Color(0xFF1E293B) // day number inside the month badge

val TodayRing = Color(0xFFFDE68A) // ring around today's number

// Badge background per solar month
val nameList = listOf(
    0xFFDCFCE7,
    0xFFFBCFE8,
    0xFFBBF7D0,
    0xFFFEF08A,
    0xFFFDE68A,
    0xFFFED7AA,
    0xFFFDBA74,
    0xFFFCD34D,
    0xFFE7C9A9,
    0xFFE0F2FE,
    0xFFF1F5F9,
    0xFFC7D2FE,
).map { Color(it) }

/**
 * Lays out a fixed title bar above a scrolling body. Both the settings icon and the prayer card
 * call the same onOpenSettings callback.
 */
@Composable
fun CalendarScreen(
    onBack: () -> Unit,
    onOpenSettings: () -> Unit,
    viewModel: CalendarViewModel = hiltViewModel(),
) {
    // Every emission of either flow recomposes the screen, so the month panel, occasions and
    // prayer card always reflect the latest state.
    val uiState by viewModel.state.collectAsState()
    val settings by viewModel.settings.collectAsState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
    ) {

        TitledCard(
            title = stringResource(R.string.calendar_page_title),
            subtitle = stringResource(R.string.calendar_page_subtitle),
            onBack = onBack,
            actions = {
                IconButton(onClick = onOpenSettings) {
                    Icon(imageVector = Icons.Filled.Settings, contentDescription = null)
                }
            },
        )
        // weight(1f) gives this column the height left below the title bar, so verticalScroll has
        // a bounded viewport and the title bar stays put while the body scrolls.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 12.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            MonthView(state = uiState, viewModel = viewModel)
            OccasionsRow(state = uiState)

            // Keyed on settings and the selected date, so prayerDay is recomputed only when one of
            // them changes, not on every recomposition caused by other state fields such as the
            // shown month.
            val prayerDay = remember(settings, uiState.selected) {
                viewModel.prayerDay(settings, uiState.selected)
            }
            CalendarSettingsCard(prayerDay, onOpenSettings)
        }
    }

}

/**
 * Small 32dp icon button with a translucent white fill and white icon, sized to sit on the
 * accentColor month header.
 */
@Composable
fun CalendarNavButton(
    icon: ImageVector,
    contentDescription: String,
    onClick: () -> Unit,
) {
    IconButton(
        onClick = onClick,
        modifier = Modifier.size(32.dp),
        colors = IconButtonDefaults.iconButtonColors(
            containerColor = Color.White.copy(alpha = 0.1f),
            contentColor = Color.White,
        ),
    ) {
        Icon(imageVector = icon, contentDescription = contentDescription)
    }
}

/**
 * Builds the header card from state alone: weekday and secondary date on the left, a badge with
 * the selected day number in the middle, and the month title on the right. Below that come the
 * weekday labels and the grid. Swipes and the chevrons only call viewModel.previous or
 * viewModel.next.
 */
@Composable
fun MonthView(
    state: CalendarUiState,
    viewModel: CalendarViewModel,
) {
    val persianMonths = stringArrayResource(R.array.calendar_solar_months)
    val hijriMonths = stringArrayResource(R.array.calendar_hijri_months)
    // The array is indexed from Saturday. DayOfWeek values run Monday=1 to Sunday=7, and (value +
    // 1) % 7 maps Saturday 6 to 0, Sunday 7 to 1 and Friday 5 to 6.
    val weekdays = stringArrayResource(R.array.calendar_weekdays)

    val selected = state.selected
    val solar = state.solar
    // Weekday names start on Saturday
    val weekday = weekdays[(selected.dayOfWeek.value + 1) % 7]
    // In hijri-primary mode the subtitle is the selected date formatted with pattern "d MMMM y"
    // and an Arabic locale tag using the Gregorian calendar. Otherwise it is the hijri day, month
    // name and year, where hijri.month is 1-based, or an empty string when state.hijri is null.
    val secondary = if (state.hijriPrimary) {
        localizeDigits(PersianDateFormat.formatWithPattern(selected, "d MMMM y", "ar_IQ@calendar=gregorian"))
    } else {
        state.hijri?.let { hijri ->
            localizeDigits("${hijri.day} ${hijriMonths[hijri.month - 1]} ${hijri.year}")
        } ?: ""
    }
    // A null value hides the small line under the month title, so in hijri-primary mode that line
    // is not drawn at all.
    val gregorian = if (state.hijriPrimary) {
        null
    } else {
        selected.format(DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH))
    }
    // The month title indexes this array with state.month.month - 1, so state.month.month must be
    // 1 to 12 in whichever calendar is primary.
    val monthNames = if (state.hijriPrimary) hijriMonths else persianMonths
    // Uses the label of the grid cell holding the selected date. If no cell matches, for example
    // when the selected date lies outside the shown month, it falls back to the solar day.
    val dayNumber = state.cells.firstOrNull { it?.date == selected }?.label ?: solar.day

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(8.dp, RoundedCornerShape(20.dp))
            .clip(RoundedCornerShape(20.dp))
            .background(accentColor)
            .pointerInput(Unit) {
                // pointerInput is keyed on Unit, so this detector is not restarted on
                // recomposition. dragTotal sums the horizontal deltas of one gesture and is reset
                // at each drag start. A net rightward drag calls next, a leftward one calls
                // previous, and a net zero calls neither.
                var dragTotal = 0f
                detectHorizontalDragGestures(
                    onDragStart = { dragTotal = 0f },
                    onDragEnd = {
                        if (dragTotal > 0f) viewModel.next() else if (dragTotal < 0f) viewModel.previous()
                    },
                    onHorizontalDrag = { _, amount -> dragTotal += amount },
                )
            },
    ) {
        Row(
            modifier = Modifier.padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The previous button shows a right-pointing chevron and the next button a
            // left-pointing one, in line with the swipe handling where a rightward drag moves to
            // the next month.
            CalendarNavButton(
                Icons.Filled.ChevronRight,
                stringResource(R.string.calendar_prev),
                viewModel::previous,
            )
            Spacer(Modifier.width(2.dp))
            Column(Modifier.weight(1f)) {
                Text(
                    text = weekday,
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Text(
                    text = secondary,
                    color = Color.White.copy(alpha = 0.85f),
                    fontSize = 11.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            // The shadow is applied before the clip so it is drawn outside the circle. The badge
            // colour always comes from the solar month, even in hijri-primary mode, so solar.month
            // must be 1 to 12.
            Box(
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .size(56.dp)
                    .shadow(4.dp, CircleShape)
                    .clip(CircleShape)
                    .background(nameList[solar.month - 1]),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = localizeDigits(dayNumber.toString()),
                    color = selectedDayColor,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.End,
            ) {
                Text(
                    text = localizeDigits("${monthNames[state.month.month - 1]} ${state.month.year}"),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                if (gregorian != null) {
                    Text(
                        text = gregorian,
                        color = Color.White.copy(alpha = 0.85f),
                        fontSize = 11.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
            Spacer(Modifier.width(2.dp))
            CalendarNavButton(
                Icons.Filled.ChevronLeft,
                stringResource(R.string.calendar_next),
                viewModel::next,
            )
        }
        // Seven equal-weight labels with the same 12dp horizontal padding as the grid below, so
        // each label sits over its column. Index 6 is Friday in the Saturday-first order and gets
        // weekendColor.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Black.copy(alpha = 0.15f))
                .padding(horizontal = 12.dp, vertical = 8.dp),
        ) {
            stringArrayResource(R.array.calendar_weekdays_short).forEachIndexed { index, label ->
                Text(
                    text = label,
                    modifier = Modifier.weight(1f),
                    color = if (index == 6) weekendColor else Color.White.copy(alpha = 0.85f),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                )
            }
        }
        Column(
            modifier = Modifier.padding(start = 12.dp, top = 6.dp, end = 12.dp, bottom = 12.dp),
        ) {
            MonthGrid(state = state, viewModel = viewModel)
        }
    }
}

/**
 * Lays out state.cells in rows of seven, then shows a today button when needed. Null entries are
 * drawn as empty slots.
 */
@Composable
fun ColumnScope.MonthGrid(
    state: CalendarUiState,
    viewModel: CalendarViewModel,
) {
    val selected = state.selected
    val today = state.today
    // chunked(7) can leave a final row shorter than seven. getOrNull fills the missing slots with
    // empty boxes, so every row keeps seven equal-weight square columns aligned with the header.
    state.cells.chunked(7).forEach { row ->
        Row(modifier = Modifier.fillMaxWidth()) {
            for (index in 0 until 7) {
                val cell = row.getOrNull(index)
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .aspectRatio(1f)
                        .padding(2.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    if (cell != null) {
                        // Selected cells get a white fill with accentColor text, and today gets a
                        // TodayRing border. Either state turns the number semibold. Holiday
                        // colouring applies only when the cell is not selected.
                        val isSelected = cell.date == selected
                        val isToday = cell.date == today
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .clip(CircleShape)
                                .background(if (isSelected) Color.White else Color.Transparent)
                                .then(if (isToday) Modifier.border(2.dp, TodayRing, CircleShape) else Modifier)
                                .clickable { viewModel.selectAnyDate(cell.date) },
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(
                                text = localizeDigits(cell.label.toString()),
                                color = if (isSelected) accentColor else if (cell.isHoliday) holidayColor else Color.White,
                                fontSize = 14.sp,
                                fontWeight = if (!isSelected && !isToday) FontWeight.Normal else FontWeight.SemiBold,
                            )
                        }
                    }
                }
            }
        }
    }
    // Offer a jump back to today unless today is selected and inside the shown month
    val month = state.month
    // The shown month spans month.start inclusive to month.start + length exclusive. For length
    // 30, the day start + 29 is inside and start + 30 is not. The button appears whenever the
    // selection is not today or today falls outside that span.
    val todayShown = selected == today &&
        !today.isBefore(month.start) &&
        today.isBefore(month.start.plusDays(month.length.toLong()))
    if (!todayShown) {
        TextButton(
            onClick = viewModel::goToday,
            modifier = Modifier.align(Alignment.CenterHorizontally),
        ) {
            Text(text = stringResource(R.string.calendar_today))
        }
    }
}

/**
 * Lists the text lines from occasionLines for the selected date, then colours every line the same
 * way.
 */
@Composable
fun OccasionsRow(state: CalendarUiState) {
    val occasions = state.occasions
    val dayEvents = occasionLines(
        state.selected,
        occasions,
        stringResource(R.string.calendar_holiday),
        stringResource(R.string.calendar_no_occasion),
    )
    // A day counts as a holiday when it is a Friday or when any of the state's occasions is marked
    // holiday. In that case all lines use the primary colour.
    val isHoliday = state.selected.dayOfWeek == DayOfWeek.FRIDAY || occasions.any { it.isHoliday }

    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.surface,
        shadowElevation = 1.dp,
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            dayEvents.forEach { line ->
                Text(
                    text = localizeDigits(line),
                    color = if (isHoliday) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                )
            }
        }
    }
}

/**
 * Wraps PrayerDayCard in a surface with the same shape and elevation as the occasions card, so the
 * two cards look alike in the scrolling column.
 */
@Composable
fun CalendarSettingsCard(
    prayerDay: PrayerDay,
    onOpenSettings: () -> Unit,
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.surface,
        shadowElevation = 1.dp,
    ) {
        PrayerDayCard(prayerDay, onOpenSettings)
    }
}
