/*
 * Compose screens for a user's plans and a group's members. PlansScreen collects two flows from
 * PlanViewModel, runs its start and event hooks once, may ask once for the notification
 * permission, and lists each plan through planProgress, followed by a reminder card and an explore
 * banner. membersScreen collects GroupViewModel state, shows each member as a wishCard and opens a
 * bottom sheet of roster actions. colorBox is the shared rounded card behind planProgress,
 * reminderCard and planItem. labelChip and actionButton are small building blocks for chips and
 * sheet rows.
 */
package app.calendar

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Explore
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import app.data.ReminderSettings
import app.jobs.ErrorRetry
import app.jobs.LoadingBar
import app.jobs.TimePickerDialog
import app.jobs.TitledCard
import app.jobs.formatTime
import app.jobs.parseColorOrDefault
import app.theme.GradientEnd
import app.theme.GradientStart
import app.theme.Highlight
import app.theme.IconHighlight
import app.theme.LocalAppColors
import ir.quatalix.R
import ir.quatalix.app.core.network.MyPlanDto

/**
 * Draws one plan as a tappable card with its title, a percentage chip and a bar. The tap hands
 * back the receiver item, so the caller decides what to open.
 */
@Composable
internal fun MyPlanItem.planProgress(onClick: (MyPlanItem) -> Unit) {
    val plan = plan
    val done = day
    val total = plan.durationDays
    // Integer percent of days done: day is clamped to 0..total first, so day 7 of 30 gives 700 /
    // 30 = 23, and day 40 of 30 gives 100. A total of zero or less yields 0, which avoids dividing
    // by zero.
    val progress   = if (total <= 0) 0 else done.coerceIn(0, total) * 100 / total
    // The theme accent is passed along with the plan's own colour string. The result tints the top
    // strip, the chip and the bar alike.
    val color = parseColorOrDefault(LocalAppColors.current.accent, plan.plan.color)
    colorBox(color) {
        Row(
            modifier = Modifier.fillMaxWidth().clickable { onClick(this@planProgress) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(plan.plan.title, modifier = Modifier.weight(1f), fontWeight = FontWeight.Bold)
            labelChip("$progress%", color)
        }
        Spacer(Modifier.height(8.dp))
        // The bar takes a fraction, so the percent is divided by 100f; the 23 above becomes 0.23.
        LinearProgressIndicator(
            progress = { progress / 100f },
            modifier = Modifier.fillMaxWidth(),
            color    = color
        )
    }
}

/** Rounded card; an optional accent colour is shown as a strip on top. */
@Composable
fun colorBox(color: Color? = null, content: @Composable ColumnScope.() -> Unit) {
    Surface(
        modifier        = Modifier.fillMaxWidth(),
        shape           = RoundedCornerShape(16.dp),
        color           = MaterialTheme.colorScheme.surface,
        shadowElevation = 2.dp
    ) {
        Column {
            // With no colour there is no strip, and the padded content starts at the card's top
            // edge.
            if (color != null) {
                Box(Modifier.fillMaxWidth().height(4.dp).background(color))
            }
            // Padding applies only to the inner column, so the strip above spans the card edge to
            // edge.
            Column(Modifier.padding(16.dp), content = content)
        }
    }
}

/**
 * Shows a member's name and quoted wish, clamped to two lines, with a toggle to expand it.
 */
@Composable
fun wishCard(name: String, wish: String) {
    // Both states are keyed on name and wish, so they reset when the card is reused for a
    // different member. They survive configuration changes.
    var expanded by rememberSaveable(name, wish) { mutableStateOf(false) }
    var overflow  by rememberSaveable(name, wish) { mutableStateOf(false) }
    Column(
        modifier = Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Highlight.copy(alpha = 0.25f))
            .padding(12.dp)
            .animateContentSize()
    ) {
        Text(name, color = MaterialTheme.colorScheme.onSurface, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(4.dp))
        Text(
            "«$wish»",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            overflow = TextOverflow.Ellipsis,
            maxLines = if (expanded) Int.MAX_VALUE else 2,
            onTextLayout = { overflow = it.hasVisualOverflow || expanded },
            style = MaterialTheme.typography.bodyMedium
        )
        // A wish that fits in two lines never shows the toggle.
        if (overflow || expanded) {
            Text(
                stringResource(if (expanded) R.string.see_less else R.string.see_more),
                modifier = Modifier.padding(top = 4.dp).clickable { expanded = !expanded },
                color = MaterialTheme.colorScheme.primary,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}

/**
 * Gradient banner with a white pill that calls onExplore.
 */
@Composable
fun exploreSection(onExplore: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(Brush.verticalGradient(listOf(GradientStart, GradientEnd)))
            .padding(16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                imageVector        = Icons.Filled.Explore,
                contentDescription = null,
                tint               = IconHighlight
            )
            Spacer(Modifier.width(8.dp))
            Text(stringResource(R.string.explore_title), color = Color.White, fontWeight = FontWeight.Bold)
        }
        Spacer(Modifier.height(6.dp))
        Text(
            stringResource(R.string.explore_body),
            color = Color.White.copy(alpha = 0.85f),
            style = MaterialTheme.typography.bodySmall
        )
        Spacer(Modifier.height(10.dp))
        // Clip comes before background and clickable, so the fill and the ripple are circular.
        // Padding comes after clickable, so the whole pill is tappable.
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .background(Color.White)
                .clickable(onClick = onExplore)
                .padding(horizontal = 16.dp, vertical = 8.dp)
        ) {
            Text(
                stringResource(R.string.explore_cta),
                color = GradientStart,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/**
 * Members list for one group, with an overflow menu that opens a bottom sheet of roster actions.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun membersScreen(
    onBack: () -> Unit,
    vm: GroupViewModel = hiltViewModel()
) {
    val ui    by vm.state.collectAsState()
    var showSheet by rememberSaveable { mutableStateOf(false) }
    GroupDetailEffects(vm)
    val group = ui.group
    // Null until the group loads, so the header shows no subtitle meanwhile.
    val name  = group?.plan?.title

    Column(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        TitledCard(
            title    = stringResource(R.string.members_title),
            subtitle = name,
            onBack   = onBack,
            actions  = {
                if (group != null) {
                    // The menu is offered only once a group exists, since the sheet needs one.
                    IconButton(onClick = { showSheet = true }) {
                        Icon(Icons.Default.MoreVert, contentDescription = null)
                    }
                }
            }
        )
        // Spinner and retry appear only while no group is held. Once a group is shown, later state
        // keeps rendering its members.
        when {
            group == null && ui.isLoading -> LoadingBar()
            group == null -> ErrorRetry(onRetry = vm::load)
            else -> LazyColumn(
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                items(group.members) { member -> wishCard(member.name, member.wish) }
            }
        }
    }
    // The sheet also requires a group. If the group turns null while showSheet is still true, the
    // sheet hides and comes back when a group returns.
    if (showSheet && group != null) {
        ModalBottomSheet(onDismissRequest = { showSheet = false }) {
            // The trailing lambda handed to the sheet content clears showSheet.
            RosterSheetContent(group, vm) { showSheet = false }
        }
    }
}

/**
 * Lists the user's plans with pull-to-refresh, then the reminder settings card and the explore
 * banner.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlansScreen(
    onBack: () -> Unit,
    onOpenGroup: (String) -> Unit,
    onOpenPlans: () -> Unit,
    vm: PlanViewModel = hiltViewModel()
) {
    val ui   by vm.uiState.collectAsState()
    val load by vm.loadFlow.collectAsState()
    val context = LocalContext.current
    // Keyed on Unit, these effects run once each time the screen enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) { vm.onStart(context) }
    LaunchedEffect(Unit) { vm.observeEvents(context) }
    // The permission result is ignored; the screen only launches the request.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { }
    // Saveable, so a rotation does not trigger a second request.
    var permissionAsked by rememberSaveable { mutableStateOf(false) }

    // Ask once for the notification permission when there are plans and reminders are on.
    LaunchedEffect(ui.items.isNotEmpty(), load.enabled) {
        // The effect restarts when list emptiness or the reminder flag changes, then checks all
        // conditions. POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so
        // older devices skip the request.
        if (ui.items.isNotEmpty() && load.enabled && !permissionAsked &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            // The flag is set before launching, so a restart of this effect cannot launch the
            // request again.
            permissionAsked = true
            launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    Column(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        TitledCard(
            title    = stringResource(R.string.tab_my_plans),
            subtitle = stringResource(R.string.my_plans_subtitle),
            onBack   = onBack
        )
        // Full-screen spinner or error shows only for an empty list. With items, loading shows as
        // the refresh indicator, and a failure keeps the old items on screen.
        when {
            ui.loading && ui.items.isEmpty() -> LoadingBar()
            ui.failed && ui.items.isEmpty() -> ErrorRetry(onRetry = vm::load)
            else -> {
                // weight(1f) lets the refresh box fill the height left below the header.
                PullToRefreshBox(
                    isRefreshing = ui.loading,
                    onRefresh    = vm::load,
                    modifier     = Modifier.weight(1f)
                ) {
                    LazyColumn(
                        contentPadding = PaddingValues(16.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        // Tapping a plan opens its group by the plan's groupId.
                        items(ui.items) { item -> item.planProgress { onOpenGroup(it.plan.groupId) } }
                        // These two rows follow the plans even when the list is empty, as long as
                        // it is not loading or failed.
                        item { reminderCard(load, vm::setReminderEnabled, vm::setReminderTime) }
                        item { exploreSection(onOpenPlans) }
                    }
                }
            }
        }
    }
}

/**
 * Shows the reminder time and an on/off switch; tapping the time opens a picker.
 */
@Composable
fun reminderCard(
    reminder: ReminderSettings,
    onToggle: (Boolean) -> Unit,
    onTimeChange: (Int, Int) -> Unit
) {
    var showPicker by rememberSaveable { mutableStateOf(false) }
    // The shown time is rebuilt from hour and minute on each recomposition.
    val time = formatTime(reminder.hour, reminder.minute)
    colorBox {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(time, modifier = Modifier.weight(1f).clickable { showPicker = true })
            Switch(checked = reminder.enabled, onCheckedChange = onToggle)
        }
    }
    if (showPicker) {
        // The dialog gets the current hour and minute, a callback that hides it, and onTimeChange
        // for the chosen values.
        TimePickerDialog(reminder.hour, reminder.minute, { showPicker = false }, onTimeChange)
    }
}

/**
 * Full-width list row with a leading icon, used as a tappable action.
 */
@Composable
fun actionButton(
    icon: ImageVector, text: String,
    onClick: () -> Unit
) {
    ListItem(
        headlineContent = { Text(text) },
        modifier        = Modifier.fillMaxWidth().clickable(onClick = onClick),
        leadingContent  = { Icon(icon, contentDescription = null) }
    )
}

/**
 * Pill with a coloured dot and text. The background is the same colour at 12% alpha, so one colour
 * sets all three parts.
 */
@Composable
fun labelChip(text: String, color: Color) {
    Row(
        modifier = Modifier
            .clip(CircleShape)
            .background(color.copy(alpha = 0.12f))
            .padding(horizontal = 10.dp, vertical = 3.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(Modifier.size(6.dp).clip(CircleShape).background(color))
        Spacer(Modifier.width(5.dp))
        Text(text, color = color, fontSize = 11.sp, fontWeight = FontWeight.SemiBold)
    }
}

/**
 * Like planProgress, but without progress. While pdfBusy is true, taps are disabled and a small
 * spinner replaces the empty trailing space.
 */
@Composable
fun planItem(
    item: MyPlanItem,
    pdfBusy: Boolean,
    onClick: (MyPlanDto) -> Unit,
) {
    val plan = item.plan
    val color = parseColorOrDefault(LocalAppColors.current.accent, plan.plan.color)
    colorBox(color) {
        Row(
            modifier = Modifier.fillMaxWidth()
                .clickable(enabled = !pdfBusy) { onClick(plan) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(plan.plan.title, modifier = Modifier.weight(1f), fontWeight = FontWeight.Bold)
            if (pdfBusy) {
                CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
            }
        }
    }
}
