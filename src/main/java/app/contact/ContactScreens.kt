/*
 * Shows the support conversation held in ContactViewModel's uiState: a title card, then the
 * message list or a loading, error or empty view, then a composer with a status line, a send
 * button and an optional Telegram link. State flows one way, collected into composition, and every
 * user action calls back into the view model (showLoading, onTextChange, send), which updates the
 * state that recomposes the screen. ContactBubble renders each message and places it on one side
 * or the other according to whether support sent it.
 */
package app.contact

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.jobs.ChoiceButton
import app.jobs.ErrorRetry
import app.jobs.LoadingBar
import app.jobs.SectionText
import app.jobs.TitledCard
import app.jobs.localizeDigits
import app.theme.LocalAppColors
import ir.quatalix.R
import ir.quatalix.app.core.network.ContactMessageDto
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * The support thread: the user's messages and support's replies, oldest first, and a field to
 * write a new one. The thread loads when the screen opens; [onBack] is the title bar's back.
 */
@Composable
fun showContactScreen(
    onBack: () -> Unit,
    viewModel: ContactViewModel = hiltViewModel(),
) {
    // collectAsState recomposes the screen on every new state the view model emits.
    val state by viewModel.uiState.collectAsState()
    val colors = LocalAppColors.current
    // Kept for startActivity when the Telegram button is tapped.
    val context = LocalContext.current
    // Keyed on Unit, so the thread loads once each time the screen enters composition.
    LaunchedEffect(Unit) { viewModel.showLoading() }
    Column(
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .imePadding(),
    ) {
        TitledCard(
            title = stringResource(R.string.contact_title),
            subtitle = stringResource(R.string.contact_subtitle),
            onBack = onBack,
        )
        // Loading and error views replace the thread only while it is empty.
        Box(Modifier.weight(1f)) {
            // The order of the cases matters: loading beats failure, which beats the empty text.
            // Once messages exist, the list stays visible during a reload and after a failed one.
            when {
                state.loading && state.items.isEmpty() -> LoadingBar()
                // Retry goes through showLoading, the same path as the first load.
                state.failed && state.items.isEmpty() -> ErrorRetry(onRetry = viewModel::showLoading)
                state.items.isEmpty() -> SectionText(stringResource(R.string.contact_empty))
                else -> LazyColumn(
                    Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(12.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Keying by id keeps each bubble's identity when messages are added;
                    // LazyColumn throws if two messages share an id.
                    items(state.items, key = { it.id }) { ContactBubble(it) }
                }
            }
        }
        Column(
            Modifier
                .fillMaxWidth()
                .background(colors.surface)
                .navigationBarsPadding()
                .padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // An error hides the sent confirmation. The confirmation shows only while the field is
            // empty, so typing a new message hides it.
            val error = state.error
            if (error != null) {
                Text(error.resolve(), color = MaterialTheme.colorScheme.error, fontSize = 12.sp)
            } else if (state.sent && state.text.isEmpty()) {
                Text(stringResource(R.string.contact_sent), color = colors.success, fontSize = 12.sp)
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The field grows to four lines and then scrolls inside itself.
                OutlinedTextField(
                    value = state.text,
                    onValueChange = viewModel::onTextChange,
                    modifier = Modifier.weight(1f),
                    placeholder = { Text(stringResource(R.string.contact_hint)) },
                    maxLines = 4,
                )
                Spacer(Modifier.width(8.dp))
                // A blank or whitespace-only text disables the button, so it cannot be sent from
                // here; the icon's tint follows the same check.
                IconButton(onClick = viewModel::send, enabled = state.text.isNotBlank()) {
                    Icon(
                        Icons.AutoMirrored.Filled.Send,
                        contentDescription = stringResource(R.string.contact_send),
                        tint = if (state.text.isNotBlank()) colors.accent else colors.inactive,
                    )
                }
            }
            // The Telegram support link, when the state carries one.
            val telegram = state.supportTelegramUrl
            // With a blank URL the button is left out entirely.
            if (telegram.isNotBlank()) {
                ChoiceButton(stringResource(R.string.contact_telegram), false) {
                    // runCatching swallows the failure when no app can open the link, so the tap
                    // then does nothing.
                    runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(telegram))) }
                }
            }
        }
    }
}

/** One message: the user's at the start in the accent's tint, support's replies at the end. */
@Composable
private fun ContactBubble(message: ContactMessageDto) {
    val colors = LocalAppColors.current
    // createdAt must carry an offset or parse throws. The time is shown in the device's zone:
    // 09:30 at +00:00 appears as 13:00 on a device at +03:30.
    val time = OffsetDateTime.parse(message.createdAt)
        .atZoneSameInstant(ZoneId.systemDefault())
        .format(DateTimeFormatter.ofPattern("HH:mm"))
    Box(
        Modifier.fillMaxWidth(),
        contentAlignment = if (message.fromSupport) Alignment.CenterEnd else Alignment.CenterStart,
    ) {
        // Bubbles are capped at 300dp wide, so long texts wrap instead of spanning the screen.
        Column(
            Modifier
                .widthIn(max = 300.dp)
                .clip(RoundedCornerShape(14.dp))
                .background(if (message.fromSupport) colors.surfaceVariant else colors.accent.copy(alpha = 0.12f))
                .padding(horizontal = 12.dp, vertical = 8.dp),
        ) {
            // Only support's replies carry a sender label; the user's own messages have none.
            if (message.fromSupport) {
                Text(stringResource(R.string.contact_support), color = colors.accent, fontSize = 11.sp)
            }
            Text(message.text)
            // The formatted time passes through localizeDigits before it is shown.
            Text(localizeDigits(time), color = colors.textSecondary, fontSize = 10.sp)
        }
    }
}
