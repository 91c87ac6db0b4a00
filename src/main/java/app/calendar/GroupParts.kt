/*
 * Draws the group screen's parts from a GroupState, a GroupDetailDto and callbacks: the day header
 * with its progress bar, the day's shareable text, the member whose turn it is, the pinned
 * done-switch card and the roster sheet. Moving between days and asking for the roster PDF go
 * straight to GroupViewModel; other actions leave through callbacks the caller supplies.
 * DayInfoContent keeps its expand state in two MutableState flags the caller holds, so the caller
 * must keep them across recompositions.
 */
package app.calendar

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.OpenInNew
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.WbSunny
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.content2.PersianDateFormat
import app.jobs.localizeDigits
import app.theme.AppTheme
import app.theme.LocalAppColors
import app.theme.adjustForDarkMode
import ir.quatalix.R
import ir.quatalix.app.core.network.GroupDetailDto
import ir.quatalix.app.core.network.MemberDto
import java.time.LocalDate

/*
 * The group and members screens' parts whose bodies stand in merged compiled lambdas that can't be
 * built whole (their other kinds belong to other screens).
 */

/**
 * A day's text: the day's title and subtitle, shared as one text; the subtitle is cut at six lines
 * until [expanded], and the see-more toggle shows while it [overflows][overflow] or is expanded.
 */
@Composable
fun DayInfoContent(
    title: String,
    body: String,
    expanded: MutableState<Boolean>,
    overflow: MutableState<Boolean>,
    context: Context,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(Icons.Filled.WbSunny, null, Modifier.size(18.dp), tint = MaterialTheme.colorScheme.primary)
        Spacer(Modifier.width(6.dp))
        Text(
            stringResource(R.string.today_content),
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.titleSmall,
        )
        // Sends the title and body as one plain-text message, separated by a blank line, through
        // the system chooser. A blank part is still included: an empty title yields the body
        // preceded by two newlines.
        IconButton(onClick = {
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, title + "\n\n" + body)
            }
            context.startActivity(Intent.createChooser(intent, null))
        }) {
            Icon(Icons.Filled.Share, stringResource(R.string.share))
        }
    }
    // The title and the body are each drawn only when they hold non-whitespace text. A blank body
    // also hides the see-more toggle below.
    if (title.isNotBlank()) {
        Text(title, fontWeight = FontWeight.Bold)
    }
    if (body.isNotBlank()) {
        Spacer(Modifier.height(4.dp))
        // Overflow is measured only while collapsed. The expanded layout has no line limit and
        // would report no overflow, which would hide the see-less toggle. Example: a ten-line body
        // is clipped at six lines, overflow becomes true and see-more shows. After a tap, overflow
        // keeps its true value, so see-less stays visible.
        Text(
            body,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            overflow = TextOverflow.Ellipsis,
            maxLines = if (expanded.value) Int.MAX_VALUE else 6,
            onTextLayout = { result -> if (!expanded.value) overflow.value = result.hasVisualOverflow },
            style = MaterialTheme.typography.bodyMedium,
        )
        // A body of, say, three lines never sets overflow, so no toggle appears. Each tap flips
        // expanded, and the label follows it.
        if (overflow.value || expanded.value) {
            Text(
                stringResource(if (expanded.value) R.string.see_less else R.string.see_more),
                modifier = Modifier.padding(top = 6.dp).clickable { expanded.value = !expanded.value },
                color = MaterialTheme.colorScheme.primary,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}

/**
 * The selected day between the previous- and next-day buttons, with its date when known, over a
 * bar of how far into the plan that day is.
 */
@Composable
fun DayHeaderContent(state: GroupState, viewModel: GroupViewModel, date: LocalDate?) {
    val day = state.selectedDay
    val total = state.total
    // Previous is enabled only after day 1 and next only before the last day. With a total of 30,
    // day 30 disables next and day 1 disables previous.
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Previous is the right-pointing chevron in the right-to-left layout.
        IconButton(onClick = viewModel::previousDay, enabled = day > 1) {
            Icon(Icons.Filled.ChevronRight, stringResource(R.string.day_previous))
        }
        Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                stringResource(R.string.day_of, localizeDigits(day.toString()), localizeDigits(total.toString())),
                fontWeight = FontWeight.SemiBold,
            )
            // The date line is left out when the caller has no date for the selected day.
            if (date != null) {
                Text(
                    PersianDateFormat.formatLongDate(date, AppTheme.localLayoutStyle.current),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.sp,
                )
            }
        }
        IconButton(onClick = viewModel::nextDay, enabled = day < total) {
            Icon(Icons.Filled.ChevronLeft, stringResource(R.string.day_next))
        }
    }
    Spacer(Modifier.height(8.dp))
    // Progress is the day divided by the total, with the day clamped first. Day 3 of 30 gives 0.1,
    // day 35 of 30 gives 1.0, and a total of 0 or less gives 0 instead of dividing by zero.
    LinearProgressIndicator(
        progress = { if (total <= 0) 0f else day.coerceIn(0, total).toFloat() / total },
        modifier = Modifier.fillMaxWidth().height(6.dp).clip(CircleShape),
        color = adjustForDarkMode(LocalAppColors.current.accent),
        trackColor = LocalAppColors.current.softBackground,
    )
}

/** The member whose turn the selected day is: their name and wish. */
@Composable
fun MemberCardContent(member: MemberDto, state: GroupState) {
    // The header repeats the selected day's number. The name and wish come from the member the
    // caller passes in for that day.
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(Icons.Filled.Favorite, null, Modifier.size(18.dp), tint = MaterialTheme.colorScheme.error)
        Spacer(Modifier.width(6.dp))
        Text(
            stringResource(R.string.today_turn),
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.titleSmall,
        )
        Text(
            stringResource(R.string.day_label, localizeDigits(state.selectedDay.toString())),
            color = MaterialTheme.colorScheme.primary,
            fontSize = 11.sp,
        )
    }
    Spacer(Modifier.height(10.dp))
    Text(member.name, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
    Spacer(Modifier.height(6.dp))
    Text(stringResource(R.string.wish_label), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.sp)
    Text(member.wish, style = MaterialTheme.typography.bodyMedium)
}

/**
 * The card pinned under the group: whether the selected day is done (it can change only from day 1
 * through today), and the group's own action when it has one.
 */
@Composable
fun GroupInfoCardContent(
    state: GroupState,
    onToggleDone: (Boolean) -> Unit,
    group: GroupDetailDto,
    onOpenLink: (String) -> Unit,
) {
    val day = state.selectedDay
    // navigationBarsPadding keeps the pinned card clear of the system navigation bar.
    Column(Modifier.fillMaxWidth().navigationBarsPadding().padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                stringResource(R.string.day_done, localizeDigits(day.toString())),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.titleSmall,
            )
            // The switch is checked when the selected day is in doneDays, and onToggleDone
            // receives the new value. It is enabled only for days 1 through currentDay: with
            // currentDay 5, day 7 is locked, and a currentDay of 0 makes the range empty, so no
            // day can be toggled.
            Switch(
                checked = day in state.doneDays,
                onCheckedChange = onToggleDone,
                enabled = day in 1..state.currentDay,
            )
        }
        val title = group.actionTitle
        val link = group.actionLink
        // The action button needs both a title and a link that are non-null and not blank; if
        // either is missing, nothing is drawn. A tap hands the link to onOpenLink.
        if (title != null && title.isNotBlank() && link != null && link.isNotBlank()) {
            Spacer(Modifier.height(8.dp))
            Button(onClick = { onOpenLink(link) }, modifier = Modifier.fillMaxWidth(), shape = CircleShape) {
                Text(title)
            }
        }
    }
}

/** The title bar's button to the group's members. */
@Composable
fun MembersAction(onOpenMembers: () -> Unit) {
    IconButton(onClick = onOpenMembers) {
        Icon(Icons.Filled.Groups, stringResource(R.string.members_title))
    }
}

/** The members button's content: an icon and how many members the group has. */
@Composable
fun RowScope.MembersButtonContent(group: GroupDetailDto) {
    Icon(Icons.Filled.Groups, null, Modifier.size(18.dp))
    Spacer(Modifier.width(6.dp))
    // The count is the size of the group's members list, shown in localized digits.
    Text(stringResource(R.string.members_button, localizeDigits(group.members.size.toString())))
}

/**
 * The roster sheet: the group's roster PDF shared or opened (the view model builds it and hands it
 * on as an event), or the sheet closed. Each choice closes the sheet.
 */
@Composable
fun RosterSheetContent(group: GroupDetailDto, viewModel: GroupViewModel, onClose: () -> Unit) {
    Column(Modifier.navigationBarsPadding().padding(bottom = 16.dp)) {
        // The title names the plan and the group number.
        Text(
            stringResource(R.string.pdf_sheet_title, group.plan.title, localizeDigits(group.groupNumber.toString())),
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
            style = MaterialTheme.typography.titleMedium,
        )
        // onClose runs before downloadPdf, so the sheet closes as the request starts. true is
        // passed for the share choice and false for the open choice.
        SheetAction(Icons.Filled.Share, stringResource(R.string.pdf_share)) {
            onClose()
            viewModel.downloadPdf(true)
        }
        SheetAction(Icons.AutoMirrored.Filled.OpenInNew, stringResource(R.string.pdf_open)) {
            onClose()
            viewModel.downloadPdf(false)
        }
        // Cancel passes onClose directly, so it only closes the sheet.
        SheetAction(Icons.Filled.Close, stringResource(R.string.cancel), onClose)
    }
}

/** One choice of a bottom sheet. */
@Composable
fun SheetAction(icon: ImageVector, label: String, onClick: () -> Unit) {
    // The whole row takes the click, not just the icon or label. The icon has no content
    // description because the label already names the choice.
    ListItem(
        headlineContent = { Text(label) },
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        leadingContent = { Icon(icon, contentDescription = null) },
    )
}
