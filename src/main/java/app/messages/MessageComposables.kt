/*
 * Renders the messages screen. MessagesScreen collects the view model's UI state, shows a title
 * card with an unread badge, and picks a loading, error, empty or list view. Two effects share a
 * scroll-handled flag: one calls scrollToTarget whenever firstUnreadId changes, and the other
 * re-runs loadMoreIfNeeded when the end-of-list state, that flag or the message count changes.
 * MessageItem maps a message type to a MessageStyle and draws a bordered card. formatTimestamp
 * builds today, yesterday or long-date labels.
 */
package app.messages

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import ir.quatalix.R
import ir.quatalix.app.core.network.MessageDto
import app.jobs.ErrorRetry
import app.jobs.LoadingBar
import app.jobs.SectionText
import app.jobs.TitledCard
import app.jobs.localizeDigits
import app.theme.AppTheme
import app.theme.LocalAppColors
import app.content2.PersianDateFormat
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Mail
import androidx.compose.material.icons.filled.Notifications
import java.time.Instant
import java.time.ZoneId
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@Composable
fun MessageItem(
    dto: MessageDto,
    onOpenLink: (String) -> Unit
) {

    // Matches exact, case-sensitive type strings, and any other value falls to the default green
    // style. Only Invitation sets cardBg, and only in the light theme; a null cardBg makes the
    // card use the surface color.
    val style = when (dto.type) {
        "Rejection" -> MessageStyle(
            accent = Color(0xFFBA1A1A),
            icon = Icons.Filled.Cancel,
            buttonBg = Color(0xFFFEF2F2),
            buttonFg = Color(0xFFBA1A1A),
            cardBg = null
        )

        "Success" -> MessageStyle(
            accent = Color(0xFF00796B),
            icon = Icons.Filled.CheckCircle,
            buttonBg = LocalAppColors.current.accent,
            buttonFg = MaterialTheme.colorScheme.onSurface,
            cardBg = null
        )

        "Invitation" -> MessageStyle(
            accent = Color(0xFFC68A00),
            icon = Icons.Filled.Mail,
            buttonBg = Color(0xFFC68A00),
            buttonFg = Color.White,
            cardBg = if (LocalAppColors.current.isDark) null else Color(0xFFFFFBF0)
        )

        else -> MessageStyle(
            accent = Color(0xFF004D33),
            icon = Icons.Filled.Notifications,
            buttonBg = Color(0xFF004D33),
            buttonFg = Color.White,
            cardBg = null
        )
    }

    // Read here during composition and handed to MessageCardContent, because LocalContext can only
    // be read inside a composable.
    val context = LocalContext.current
    Surface(
        shape = RoundedCornerShape(16.dp),
        color = style.cardBg ?: MaterialTheme.colorScheme.surface,
        shadowElevation = 1.dp,
        border = BorderStroke(1.dp, LocalAppColors.current.cardBorder)
    ) {
        MessageCardContent(style, dto, onOpenLink, context)
    }

}

@Composable
fun MessagesScreen(
    onBack: () -> Unit,
    onOpenLink: (String) -> Unit,
    viewModel: MessagesViewModel = hiltViewModel()
) {
    // collectAsState recomposes on every uiState change; state.value is read where it is used, so
    // each read sees the latest value.
    val state = viewModel.uiState.collectAsState()
    val listState = rememberLazyListState()
    // Remembered flag passed to both scrollToTarget and loadMoreIfNeeded; because it is also a key
    // of the second effect, changing it re-runs the load check.
    val scrollHandled = remember { mutableStateOf(false) }
    // Keyed on firstUnreadId, so the effect restarts and cancels any running scroll whenever that
    // id changes.
    LaunchedEffect(state.value.firstUnreadId) {
        scrollToTarget(listState, state, scrollHandled)
    }
    // derivedStateOf recomputes isAtListEnd from the list state but notifies readers only when the
    // boolean flips, so ordinary scrolling does not restart the load effect.
    val reachedEnd = remember { derivedStateOf { isAtListEnd(listState) } }
    // The message count is a key so that, after a page arrives while the end is still visible, the
    // check runs again.
    LaunchedEffect(reachedEnd.value, scrollHandled.value, state.value.messages.size) {
        loadMoreIfNeeded(viewModel, reachedEnd, scrollHandled)
    }

    Column(
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
    ) {

        val title = stringResource(R.string.messages_title)
        // For example, 3 unread gives the title plus a bullet separator and the badge string with
        // "3" passed through localizeDigits; zero or a negative count adds nothing.
        val badge = if (state.value.unreadCount > 0) {
            "  \u2022  " + stringResource(
                R.string.messages_new_badge,
                localizeDigits(state.value.unreadCount.toString())
            )
        } else {
            ""
        }

        TitledCard(
            title = title + badge,
            subtitle = stringResource(R.string.messages_subtitle),
            onBack = onBack
        )

        // Order matters: loading and error replace the view only while there are no messages, so a
        // refresh or a failed page keeps the loaded messages on screen.
        when {
            state.value.isLoading && state.value.messages.isEmpty() -> LoadingBar()

            state.value.isError && state.value.messages.isEmpty() -> ErrorRetry(onRetry = viewModel::load)

            state.value.messages.isEmpty() -> SectionText(stringResource(R.string.messages_empty))

            else -> LazyColumn(
                state = listState,
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Receives the State itself rather than its value, so items read the current
                // messages when they compose.
                messageListItems(state, onOpenLink)
            }
        }
    }
}

@Composable
fun MessagesDivider(
) {
    // The two dividers have equal weight and split the leftover width, which centers the label
    // between them.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        HorizontalDivider(
            Modifier.weight(1f),
            color = MaterialTheme.colorScheme.primary.copy(alpha = 0.4f)
        )
        Text(
            text = stringResource(R.string.messages_divider),
            modifier = Modifier.padding(horizontal = 10.dp),
            color = MaterialTheme.colorScheme.primary,
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium
        )
        HorizontalDivider(
            Modifier.weight(1f),
            color = MaterialTheme.colorScheme.primary.copy(alpha = 0.4f)
        )
    }
}

/**
 * Calls stringResource, so it can only run during composition.
 */
@Composable
fun formatTimestamp(instant: Instant): String {
    // Both the time and the date use the device's default zone, so the same instant can be
    // labelled today or yesterday differently across zones.
    val zone = ZoneId.systemDefault()
    // 24-hour, zero-padded, e.g. 09:05.
    val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    val time = localizeDigits(instant.atZone(zone).format(timeFormatter))
    val today = LocalDate.now(zone)
    val date = instant.atZone(zone).toLocalDate()
    // For example, an instant at 23:10 local time the day before gives msg_yesterday with the
    // localized "23:10". Older dates and future dates both use the long date from
    // PersianDateFormat in the current layout style.
    return when {
        date == today -> stringResource(R.string.msg_today, time)
        date == today.minusDays(1) -> stringResource(R.string.msg_yesterday, time)
        else -> stringResource(
            R.string.msg_date,
            PersianDateFormat.formatLongDate(date, AppTheme.localLayoutStyle.current),
            time
        )
    }
}
