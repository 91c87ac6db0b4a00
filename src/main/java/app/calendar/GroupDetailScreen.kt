/*
 * Compose screen for one group's day-by-day plan. GroupDetailScreen collects GroupViewModel state
 * and shows a loading bar, a retry prompt, or a scrolling column with the selected day's header,
 * member, info and calendar grid, plus a card pinned underneath. The selected day in the state
 * decides what each section shows. A click in DayGrid selects a day through the view model, and
 * the recomposed state then refreshes the header, member card and info card. GroupDetailEffects
 * starts the view model's message and event collectors when the screen enters composition.
 */
package app.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.jobs.ErrorRetry
import app.jobs.LoadingBar
import app.jobs.TitledCard
import app.jobs.localizeDigits
import ir.quatalix.app.core.network.GroupDetailDto
import java.time.LocalDate
import kotlinx.coroutines.launch
import app.plans.reminder.DayStatus
import app.theme.LocalAppColors

/**
 * Fill for DONE cells in DayCell, which draws their digits in white.
 */
val AccentColor = Color(0xFF059669)
/**
 * Drawn as the MISSED cell text, and at 15% alpha as that cell's fill.
 */
val NeutralColor = Color(0xFFBA1A1A)

@Composable
fun GroupInfoCard(
    state: GroupState,
    group: GroupDetailDto,
    onToggleDone: (Boolean) -> Unit,
    onOpenLink: (String) -> Unit
) {
    Surface(color = MaterialTheme.colorScheme.surface, shadowElevation = 8.dp) {
        GroupInfoCardContent(state, onToggleDone, group, onOpenLink)
    }
}

@Composable
fun DayCell(day: Int, status: DayStatus, isSelected: Boolean, modifier: Modifier, onClick: () -> Unit) {
    // Each status picks a background and text color pair; for example, MISSED gives a faint
    // NeutralColor fill with NeutralColor digits.
    val (background, content) = when (status) {
        DayStatus.DONE -> AccentColor to Color.White
        DayStatus.MISSED -> NeutralColor.copy(alpha = 0.15f) to NeutralColor
        DayStatus.TODAY -> Color.Transparent to MaterialTheme.colorScheme.primary
        DayStatus.UPCOMING -> LocalAppColors.current.mutedContainer to LocalAppColors.current.onMutedContainer
    }
    val corner = 8.dp
    // Today is always outlined; otherwise the selected day gets the outline.
    val border = if (status == DayStatus.TODAY) {
        Modifier.border(2.dp, MaterialTheme.colorScheme.primary, RoundedCornerShape(corner))
    } else if (isSelected) {
        Modifier.border(2.dp, MaterialTheme.colorScheme.secondary, RoundedCornerShape(corner))
    } else {
        Modifier
    }
    // Clipping comes before background, so the fill takes the rounded shape. The border is applied
    // after the fill, so it is drawn on top of it.
    Box(
        modifier = modifier
            .aspectRatio(1f)
            .clip(RoundedCornerShape(corner))
            .background(background)
            .then(border)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = localizeDigits(day.toString()),
            color = content,
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}

@Composable
fun ShowDayInfo(title: String, subtitle: String, day: Int) {
    val context = LocalContext.current
    // Keyed on day, so both toggles go back to true when another day is shown; otherwise they
    // survive recreation.
    val wantsTitle = rememberSaveable(day) { mutableStateOf(true) }
    val wantsBody = rememberSaveable(day) { mutableStateOf(true) }
    colorBox {
        DayInfoContent(title, subtitle, wantsTitle, wantsBody, context)
    }
}

@Composable
fun DayHeader(state: GroupState, group: GroupDetailDto, viewModel: GroupViewModel) {
    // A selected day with no matching entry, or with a null date, leaves today null. take(10)
    // keeps the yyyy-MM-dd part of an ISO timestamp, and LocalDate.parse throws if that text is
    // not an ISO date.
    val day = group.days.find { it.day == state.selectedDay }
    val today = day?.date?.take(10)?.let(LocalDate::parse)
    colorBox {
        DayHeaderContent(state, viewModel, today)
    }
}

@Composable
fun GroupDetailScreen(
    onBack: () -> Unit,
    onOpenMembers: () -> Unit,
    onOpenLink: (String) -> Unit,
    viewModel: GroupViewModel = hiltViewModel()
) {
    val state by viewModel.state.collectAsState()
    GroupDetailEffects(viewModel)
    val group = state.group
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        TitledCard(
            title = group?.plan?.title.orEmpty(),
            onBack = onBack,
            actions = { MembersAction(onOpenMembers) }
        )
        // The loading bar appears only before any group has arrived, so a reload with a group
        // already present keeps its content. No group and no load in progress falls through to the
        // retry prompt.
        if (group == null && state.isLoading) {
            LoadingBar()
        } else if (group != null) {
            val scrollState = rememberScrollState()
            val scope = rememberCoroutineScope()
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(scrollState)
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp)
            ) {
                DayHeader(state, group, viewModel)
                // Two lookups: the entry for the selected day, then the member whose row equals
                // that day's memberId. A miss at either step hides the member card.
                val member = group.days.firstOrNull { it.day == state.selectedDay }
                    ?.let { day -> group.members.firstOrNull { it.row == day.memberId } }
                if (member != null) {
                    colorBox {
                        MemberCardContent(member, state)
                    }
                }
                // Only days that carry some text get the info card.
                val info = group.days.firstOrNull { it.day == state.selectedDay }
                    ?.takeUnless { it.title.isBlank() && it.subtitle.isBlank() }
                if (info != null) {
                    ShowDayInfo(info.title, info.subtitle, state.selectedDay)
                }
                DayGrid(state) { day ->
                    viewModel.selectDay(day)
                    // Scrolling back to the top puts the header of the newly selected day in view.
                    scope.launch { scrollState.animateScrollTo(0) }
                }
                OutlinedButton(
                    onClick = onOpenMembers,
                    modifier = Modifier.fillMaxWidth(),
                    shape = CircleShape
                ) {
                    MembersButtonContent(group)
                }
            }
            // The done toggle goes straight to viewModel.setDone.
            GroupInfoCard(state, group, viewModel::setDone, onOpenLink)
        } else {
            ErrorRetry(onRetry = viewModel::load)
        }
    }
}

@Composable
fun LegendItem(color: Color, label: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(
            modifier = Modifier
                .size(8.dp)
                .clip(CircleShape)
                .background(color)
        )
        Spacer(Modifier.width(4.dp))
        Text(
            text = label,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 10.sp
        )
    }
}

@Composable
fun GroupDetailEffects(viewModel: GroupViewModel) {
    val context = LocalContext.current
    // The two effects run in separate coroutines. If the first call suspends while collecting, a
    // single effect would never reach the second one. Keying on Unit runs each effect once per
    // entry into composition.
    LaunchedEffect(Unit) {
        viewModel.collectMessages(context)
    }
    LaunchedEffect(Unit) {
        viewModel.collectEvents(context)
    }
}

@Composable
fun DayGrid(state: GroupState, onDayClick: (Int) -> Unit) {
    // Days run from 1 to the plan's total and are classified against the current day.
    val days = (1..state.total).map {
        // DONE is checked first, so a finished day never counts as TODAY or MISSED. For example,
        // with currentDay 5 and doneDays {2}, days 1, 3 and 4 are MISSED, 2 is DONE, 5 is TODAY
        // and 6 onward is UPCOMING. A total of 0 gives an empty grid.
        when {
            it in state.doneDays -> DayStatus.DONE
            it == state.currentDay -> DayStatus.TODAY
            it < state.currentDay -> DayStatus.MISSED
            else -> DayStatus.UPCOMING
        }
    }
    val doneCount = days.count { it == DayStatus.DONE }
    colorBox {
        // CalendarCardContent returns a lambda, which is invoked here with colorBox's receiver as
        // this.
        CalendarCardContent(ArrayList(days), state, doneCount, onDayClick).invoke(this)
    }
}
