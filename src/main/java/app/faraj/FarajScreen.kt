/*
 * Draws the faraj prayer screen from FarajViewModel. The player state and reminder settings are
 * collected as State and handed to the player card. Its play, speed and seek controls call the
 * view model directly, while its reminder switch and time chip go back through the screen as new
 * ReminderSettings passed to saveReminder. The text card shows the bundled phrases in
 * viewModel.farajText, and the screen keeps the night colors, the translation toggle and the time
 * picker's visibility as saveable state for this visit. Copying builds plain text from the same
 * phrases and the current translation choice.
 */
package app.faraj

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Alarm
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.DarkMode
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Headphones
import androidx.compose.material.icons.filled.LightMode
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material.icons.filled.Translate
import androidx.compose.material.icons.rounded.MoreVert
import androidx.compose.material.icons.rounded.Pause
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.data.ReminderSettings
import app.jobs.TimePickerDialog
import app.jobs.TitledCard
import app.jobs.formatTime
import app.notifications.ReminderPermissionEffect
import app.theme.LocalAppColors
import ir.quatalix.R
import ir.quatalix.app.feature.faraj.FarajPhrase

/** The Arabic text's face. */
private val ArabicFont = FontFamily(Font(R.font.amiri_bold))

/**
 * The faraj prayer: its recitation player with the daily auto-play reminder, then the text, in
 * Arabic with the translation under each phrase while it is shown. [onOpenHub] opens the
 * settings (the card's more button).
 */
@Composable
fun FarajScreen(onBack: () -> Unit, onOpenHub: () -> Unit, viewModel: FarajViewModel = hiltViewModel()) {
    // Read here during composition so the copy lambda below can use it later, outside composition.
    val context = LocalContext.current
    // Passed down as State objects rather than values, so FarajPlayerCard reads .value itself at
    // each use.
    val playerState = viewModel.state.collectAsState()
    // Backed by the view model's reminder flow, which saveReminder sets, so the switch and the
    // time chip show a saved change at once.
    val reminderState = viewModel.reminder.collectAsState()
    // Reading choices of this visit, kept across configuration changes.
    val night = rememberSaveable { mutableStateOf(false) }
    // The translation starts shown and night mode starts off.
    val showTranslation = rememberSaveable { mutableStateOf(true) }
    // Because this flag is saveable, an open time picker is still open after a rotation.
    val showTimePicker = rememberSaveable { mutableStateOf(false) }
    val accent = LocalAppColors.current.accent

    ReminderPermissionEffect(reminderState.value.enabled)

    // The title card stays fixed; only the weighted inner column below it scrolls.
    Column(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).navigationBarsPadding()) {
        TitledCard(
            title = stringResource(R.string.faraj_title),
            onBack = onBack,
            actions = {
                IconButton(onClick = { night.value = !night.value }) {
                    // The icon shows the mode a tap switches to: the sun while night is on, the
                    // moon while it is off.
                    Icon(
                        if (night.value) Icons.Filled.LightMode else Icons.Filled.DarkMode,
                        contentDescription = stringResource(R.string.faraj_night),
                    )
                }
            },
        )
        // weight(1f) gives this column the height left under the title card. The padding comes
        // after verticalScroll, so it scrolls with the content.
        Column(
            modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(16.dp),
                color = MaterialTheme.colorScheme.surface,
                shadowElevation = 1.dp,
            ) {
                Column(modifier = Modifier.padding(16.dp)) {
                    // The reminder toggle keeps the stored hour and minute and changes only
                    // enabled. reminderState.value is read at click time, not when the lambda is
                    // built.
                    FarajPlayerCard(
                        viewModel = viewModel,
                        color = accent,
                        playerState = playerState,
                        onToggleReminder = { enabled ->
                            val r = reminderState.value
                            viewModel.saveReminder(ReminderSettings(r.hour, r.minute, enabled))
                        },
                        onEditTime = { showTimePicker.value = true },
                        onMoreClick = onOpenHub,
                        reminderState = reminderState,
                    )
                }
            }
            // In night mode the card uses fixed colors instead of the theme's. The Arabic text
            // sets no color, so it follows contentColor; the translation sets onSurfaceVariant, so
            // it stays the same in both modes.
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(16.dp),
                color = if (night.value) Color(0xFF111827) else MaterialTheme.colorScheme.surface,
                contentColor = if (night.value) Color(0xFFF3F4F6) else MaterialTheme.colorScheme.onSurface,
                shadowElevation = 1.dp,
            ) {
                Column(modifier = Modifier.padding(16.dp)) {
                    // The copy lambda reads showTranslation.value when tapped, so the copied text
                    // matches what is on screen at that moment.
                    FarajListSection(
                        viewModel.farajText,
                        showTranslation.value,
                        { showTranslation.value = !showTranslation.value },
                        { copyFarajText(context, viewModel.farajText, showTranslation.value) },
                    )
                }
            }
        }
    }

    // The dialog is placed after the column so it draws over the screen. Its dismiss callback
    // clears the flag.
    if (showTimePicker.value) {
        // A new time keeps the current enabled flag, read at confirm time. The chip opening this
        // picker can only be tapped while the reminder is on.
        TimePickerDialog(
            reminderState.value.hour,
            reminderState.value.minute,
            { showTimePicker.value = false },
        ) { hour, minute ->
            viewModel.saveReminder(ReminderSettings(hour, minute, reminderState.value.enabled))
        }
    }
}

/**
 * The player card: play and pause, the speed chip, the seek bar, then the auto-play reminder's
 * time chip (tappable while the reminder is on), the more button and the reminder's switch.
 */
@Composable
fun FarajPlayerCard(
    viewModel: FarajViewModel,
    color: Color,
    playerState: State<PlayerState>,
    onToggleReminder: (Boolean) -> Unit,
    onEditTime: () -> Unit,
    onMoreClick: () -> Unit,
    reminderState: State<ReminderSettings>,
) {
    // The title's weight pushes the speed chip and the play button to the end of the row.
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(LocalAppColors.current.chipBackground),
            contentAlignment = Alignment.Center
        ) {
            // The icon is at full opacity while playing and at 0.4 alpha otherwise.
            Icon(
                Icons.Filled.Headphones,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.primary.copy(alpha = if (playerState.value.playing) 1.0f else 0.4f)
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            stringResource(R.string.faraj_player),
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.titleSmall
        )
        // Each tap calls cycleSpeed, which steps 1 → 1.25 → 1.5 → 0.75 and back to 1.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(LocalAppColors.current.chipBackground)
                .clickable(onClick = viewModel::cycleSpeed)
                .padding(horizontal = 8.dp, vertical = 4.dp)
        ) {
            // The speed label is always laid out left-to-right, so "1.5x" keeps its order.
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                // The label shows the Float as Kotlin prints it: 1.0x, 1.25x, 1.5x, 0.75x.
                Text(text = "${playerState.value.speed}x", style = MaterialTheme.typography.labelMedium)
            }
        }
        Spacer(modifier = Modifier.width(8.dp))
        // clip comes before background, so the fill is round. A tap calls togglePlay, which
        // resumes from the stored position.
        IconButton(
            onClick = viewModel::togglePlay,
            modifier = Modifier
                .size(44.dp)
                .clip(CircleShape)
                .background(color)
        ) {
            Icon(
                if (playerState.value.playing) Icons.Rounded.Pause else Icons.Rounded.PlayArrow,
                contentDescription = stringResource(if (playerState.value.playing) R.string.faraj_pause else R.string.faraj_play),
                tint = Color.White
            )
        }
    }
    // The seek bar is always laid out left-to-right; its range is 0 to 1, as seekTo takes it.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        // The value is position / duration. For example, 30000 of 120000 ms gives 0.25, and seekTo
        // turns 0.25 back into 30000. While duration is still 0 (before the first play), progress
        // is 0 and seekTo returns without moving anything. While playing, the bar advances with
        // the view model's 500 ms position updates.
        Slider(
            value = playerState.value.progress,
            onValueChange = viewModel::seekTo,
            colors = SliderDefaults.colors(thumbColor = color, activeTrackColor = color)
        )
    }
    Spacer(modifier = Modifier.height(8.dp))
    HorizontalDivider(color = LocalAppColors.current.divider)
    Spacer(modifier = Modifier.height(8.dp))
    // The reminder row: a weighted column with the title, time chip and more button, and the
    // switch at the end.
    Row(verticalAlignment = Alignment.CenterVertically) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Filled.Alarm, contentDescription = null, modifier = Modifier.size(18.dp), tint = LocalAppColors.current.accent)
                Spacer(modifier = Modifier.width(6.dp))
                Text(stringResource(R.string.faraj_auto_title), style = MaterialTheme.typography.labelLarge)
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The time chip can be tapped only while the reminder is on; its tint turns to
                // onSurfaceVariant when it is off.
                Row(
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(LocalAppColors.current.chipBackground)
                        .clickable(
                            enabled = reminderState.value.enabled,
                            onClickLabel = stringResource(R.string.faraj_edit),
                            onClick = onEditTime,
                        )
                        .padding(horizontal = 8.dp, vertical = 3.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // One tint serves the clock icon and the time text, so both grey out together
                    // when the reminder is off.
                    val tint = if (reminderState.value.enabled) {
                        MaterialTheme.colorScheme.primary
                    } else {
                        MaterialTheme.colorScheme.onSurfaceVariant
                    }
                    Icon(Icons.Filled.Schedule, contentDescription = null, modifier = Modifier.size(14.dp), tint = tint)
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        stringResource(
                            R.string.faraj_auto_time,
                            formatTime(reminderState.value.hour, reminderState.value.minute)
                        ),
                        color = tint,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // The edit icon keeps onSurfaceVariant whether the reminder is on or off.
                    Spacer(modifier = Modifier.width(4.dp))
                    Icon(
                        Icons.Filled.Edit,
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
                // The screen wires this to onOpenHub. The icon has no content description.
                IconButton(onClick = onMoreClick, modifier = Modifier.size(32.dp)) {
                    Icon(Icons.Rounded.MoreVert, contentDescription = null)
                }
            }
        }
        // The switch does not flip itself. checked follows reminderState, which changes only after
        // onToggleReminder saves through saveReminder.
        Switch(
            checked = reminderState.value.enabled,
            onCheckedChange = onToggleReminder,
            colors = SwitchDefaults.colors(checkedThumbColor = Color.White, checkedTrackColor = color)
        )
    }
}

/**
 * The prayer's text: a header with the translation toggle and the copy button, then each phrase
 * in Arabic with its translation under it while [showTranslation] is on.
 */
@Composable
fun FarajListSection(phrases: List<*>, showTranslation: Boolean, onToggleTranslation: () -> Unit, onCopy: () -> Unit) {
    // The translate icon is tinted primary while the translation is shown, as an on/off indicator.
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(R.string.faraj_text), modifier = Modifier.weight(1f), style = MaterialTheme.typography.titleSmall)
        IconButton(onClick = onToggleTranslation) {
            Icon(
                Icons.Filled.Translate,
                contentDescription = stringResource(R.string.faraj_translation),
                tint = if (showTranslation) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        IconButton(onClick = onCopy) {
            Icon(Icons.Filled.ContentCopy, contentDescription = stringResource(R.string.faraj_copy))
        }
    }
    // Items come in as List<*> and are cast to FarajPhrase one by one. The screen passes
    // viewModel.farajText, a List<FarajPhrase>. An empty list draws the header alone.
    phrases.forEach { item ->
        val phrase = item as FarajPhrase
        // A spacer precedes every phrase, the first included, which separates it from the header
        // row.
        Spacer(Modifier.height(12.dp))
        Text(
            text = phrase.arabic,
            modifier = Modifier.fillMaxWidth(),
            fontFamily = ArabicFont,
            fontSize = 20.sp,
            lineHeight = 36.sp,
            textAlign = TextAlign.Center,
        )
        // When hidden, the translation's Text is left out of the layout rather than blanked, so
        // each phrase takes only its Arabic line's height.
        if (showTranslation) {
            Text(
                text = phrase.persian,
                modifier = Modifier.fillMaxWidth(),
                fontSize = 13.sp,
                textAlign = TextAlign.Center,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

/**
 * Copies the prayer to the clipboard: phrases apart by a blank line, each with its translation on
 * the next line when shown, then the share signature. Without a clipboard service nothing is
 * copied; the toast shows either way.
 */
fun copyFarajText(context: Context, phrases: List<FarajPhrase>, showTranslation: Boolean) {
    // With the translation shown, phrases A and B give "A\nA′\n\nB\nB′"; without it, "A\n\nB". An
    // empty list gives "", so the copied text then starts with the two newlines before the
    // signature.
    val text = phrases.joinToString("\n\n") { if (showTranslation) it.arabic + "\n" + it.persian else it.arabic }
    val shareText = text + "\n\n" + context.getString(R.string.share_signature)
    // getSystemService returns null when no clipboard service exists, and the safe call then skips
    // copying.
    context.getSystemService(ClipboardManager::class.java)
        ?.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.faraj_title), shareText))
    // The toast shows whether or not the clip was set.
    Toast.makeText(context, R.string.faraj_copied, Toast.LENGTH_SHORT).show()
}
