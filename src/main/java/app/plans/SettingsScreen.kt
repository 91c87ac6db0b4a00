/*
 * Builds the settings screen in Compose: a header card, then a scrolling list with theme and font
 * choices, a set of reminder cards and a reset button. The screen collects state flows from
 * SettingsViewModel as lifecycle-aware state and passes the values down into the reusable
 * reminderRow and settingsSection cards. Each edit goes back up through a callback to a view model
 * method, so the cards hold no reminder data of their own. The composables keep only dialog
 * visibility flags, using rememberSaveable so they survive recreation, and whether any reminder is
 * on decides if notification permission is requested.
 */
package app.plans

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Event
import androidx.compose.material.icons.filled.FormatSize
import androidx.compose.material.icons.filled.Headphones
import androidx.compose.material.icons.filled.LocalFireDepartment
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material.icons.filled.School
import androidx.compose.material.icons.filled.VolunteerActivism
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.notifications.ReminderInfoDialog
import app.notifications.FeatureFlag as ReminderType
import app.notifications.RequestNotificationPermission
import app.jobs.LocalAppFont
import app.jobs.TitledCard
import app.jobs.TimePickerDialog
import ir.quatalix.R
import app.data.ReminderSettings
import java.util.Locale

/**
 * Draws one reminder card with a switch and, when a time label is given and compact is false, a
 * button that opens a time picker. It never edits settings in place: every change builds a new
 * ReminderSettings and hands it to onChange, so the card only shows new values once the caller
 * passes them back in. compact defaults to true exactly when timeLabel is null.
 */
@Composable
fun reminderRow(
  icon: ImageVector,
  title: Int,
  subtitle: Int,
  timeLabel: Int?,
  settings: ReminderSettings,
  onChange: (ReminderSettings) -> Unit,
  compact: Boolean = timeLabel == null,
) {
  // Each row has its own flag, and rememberSaveable keeps an open picker open across configuration
  // changes.
  var showTimePicker by rememberSaveable { mutableStateOf(false) }
  val appFont = LocalAppFont.current
  Surface(
    shape = RoundedCornerShape(16.dp),
    color = MaterialTheme.colorScheme.surface,
    shadowElevation = 1.dp,
  ) {
    Column(Modifier.padding(16.dp)) {
      Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
          Text(stringResource(title), style = MaterialTheme.typography.titleSmall, fontFamily = appFont.family)
          Text(stringResource(subtitle), style = MaterialTheme.typography.bodySmall, fontFamily = appFont.family)
        }
        // Toggling keeps the stored hour and minute and flips only enabled, so a reminder switched
        // off and on again keeps its time.
        Switch(checked = settings.enabled, onCheckedChange = { onChange(ReminderSettings(settings.hour, settings.minute, it)) })
      }
      // Both conditions must hold, so a row that has a label but is passed compact = true shows no
      // time button.
      if (timeLabel != null && !compact) {
        // The button is disabled while the reminder is off, so the time can only be changed for an
        // active reminder.
        TextButton(onClick = { showTimePicker = true }, enabled = settings.enabled) {
          // Locale.US keeps ASCII digits whatever the device locale is. For example, hour 7 and
          // minute 5 format as "07:05", which fills the format argument of the label string.
          Text(
            stringResource(timeLabel, String.format(Locale.US, "%02d:%02d", settings.hour, settings.minute)),
            fontFamily = appFont.family,
          )
        }
      }
    }
  }
  // The picker's first lambda only closes it. The second receives the chosen hour and minute and
  // keeps the current enabled state.
  if (showTimePicker) {
    TimePickerDialog(
      settings.hour,
      settings.minute,
      { showTimePicker = false },
      { hour, minute -> onChange(ReminderSettings(hour, minute, settings.enabled)) },
    )
  }
}

/**
 * Wraps arbitrary content in the same rounded surface style as reminderRow, below an icon and
 * title row. The 12 dp spacing also separates that header row from the content.
 */
@Composable
fun settingsSection(
  icon: ImageVector,
  title: Int,
  content: @Composable () -> Unit,
) {
  val appFont = LocalAppFont.current
  Surface(
    shape = RoundedCornerShape(16.dp),
    color = MaterialTheme.colorScheme.surface,
    shadowElevation = 1.dp,
  ) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
      Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
        Spacer(Modifier.width(8.dp))
        Text(stringResource(title), style = MaterialTheme.typography.titleMedium, fontFamily = appFont.family)
      }
      content()
    }
  }
}

@Composable
internal fun settingsScreen(
  onBack: () -> Unit,
  viewModel: SettingsViewModel = hiltViewModel(),
) {
  // The four collected values drive everything below. Any new emission recomposes the affected
  // rows.
  val preferences by viewModel.preferences.collectAsStateWithLifecycle()
  val planReminder by viewModel.planReminder.collectAsStateWithLifecycle()
  val categoryReminders by viewModel.categoryReminders.collectAsStateWithLifecycle()
  val channelEnabled by viewModel.channelEnabled.collectAsStateWithLifecycle()
  val appFont = LocalAppFont.current
  val context = LocalContext.current
  var showFarajInfo by rememberSaveable { mutableStateOf(false) }
  var showResetDialog by rememberSaveable { mutableStateOf(false) }

  // The Unit key makes this run once when the screen enters composition, not on every
  // recomposition.
  LaunchedEffect(Unit) {
    viewModel.refreshChannelState(context)
  }

  // Notification permission is only needed while at least one reminder is on.
  val anyReminderEnabled = planReminder.enabled || categoryReminders.values.any { it.enabled }
  // Only planReminder and the category reminders count here. The channel switch does not.
  RequestNotificationPermission(anyReminderEnabled)

  // The info dialog is opened only by the FARAJ row's callback further down.
  if (showFarajInfo) {
    ReminderInfoDialog(onDismiss = { showFarajInfo = false })
  }

  Column(
    Modifier
      .fillMaxSize()
      .background(MaterialTheme.colorScheme.background),
  ) {
    TitledCard(
      title = stringResource(R.string.settings_title),
      subtitle = stringResource(R.string.settings_subtitle),
      onBack = onBack,
    )
    // weight(1f) gives the scrolling list the height left under the header card.
    // navigationBarsPadding keeps the last item clear of the system bar.
    Column(
      Modifier
        .weight(1f)
        .verticalScroll(rememberScrollState())
        .navigationBarsPadding()
        .padding(16.dp),
      verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
      Text(stringResource(R.string.settings_general), style = MaterialTheme.typography.titleMedium)
      settingsSection(Icons.Filled.Palette, R.string.settings_theme) {
        ThemeModeOptions(selected = preferences.themeMode, onSelect = viewModel::setThemeMode)
      }
      settingsSection(Icons.Filled.FormatSize, R.string.settings_font) {
        FontOptions(appFont = appFont, selected = preferences.fontSize, onSelect = viewModel::setFont)
      }
      Spacer(Modifier.height(8.dp))
      Text(stringResource(R.string.settings_notifications), style = MaterialTheme.typography.titleMedium)
      // This row passes a null label with compact set to false, and with no label it still shows
      // only the switch. Only the enabled flag of the emitted settings reaches setChannelEnabled,
      // and its hour and minute are dropped.
      reminderRow(
        Icons.Filled.Notifications,
        R.string.settings_rem_channel,
        R.string.settings_rem_channel_sub,
        null,
        ReminderSettings(0, channelEnabled),
        { viewModel.setChannelEnabled(it.enabled) },
        false,
      )
      reminderRow(
        Icons.Filled.Event,
        R.string.settings_rem_plans,
        R.string.settings_rem_plans_sub,
        R.string.settings_rem_plans_time,
        planReminder,
        viewModel::setPlanReminder,
      )
      // getValue throws NoSuchElementException for a missing key, so categoryReminders must
      // contain CHALLENGE, FARAJ, CHARITY and LEITNER whenever this screen composes.
      reminderRow(
        Icons.Filled.LocalFireDepartment,
        R.string.settings_rem_challenge,
        R.string.settings_rem_challenge_sub,
        R.string.settings_rem_challenge_time,
        categoryReminders.getValue(ReminderType.CHALLENGE),
        { viewModel.savePlanSettings(ReminderType.CHALLENGE, it) },
      )
      reminderRow(
        Icons.Filled.Headphones,
        R.string.settings_rem_faraj,
        R.string.settings_rem_faraj_sub,
        R.string.settings_rem_faraj_time,
        categoryReminders.getValue(ReminderType.FARAJ),
        { settings ->
          // Explain the reminder when it gets switched on.
          if (settings.enabled && !categoryReminders.getValue(ReminderType.FARAJ).enabled) {
            showFarajInfo = true
          }
          // The save runs whether or not the dialog opens. The check above reads the collected
          // value from before this change, so only an off-to-on switch opens the dialog; changing
          // the time of a reminder that is already on does not.
          viewModel.savePlanSettings(ReminderType.FARAJ, settings)
        },
      )
      reminderRow(
        Icons.Filled.VolunteerActivism,
        R.string.settings_rem_charity,
        R.string.settings_rem_charity_sub,
        R.string.settings_rem_charity_time,
        categoryReminders.getValue(ReminderType.CHARITY),
        { viewModel.savePlanSettings(ReminderType.CHARITY, it) },
      )
      // With no time label this row is compact, so the LEITNER reminder can only be switched on or
      // off here.
      reminderRow(
        Icons.Filled.School,
        R.string.settings_rem_leitner,
        R.string.settings_rem_leitner_sub,
        null,
        categoryReminders.getValue(ReminderType.LEITNER),
        { viewModel.savePlanSettings(ReminderType.LEITNER, it) },
      )
      // The button only opens the confirmation dialog. Nothing is reset until that dialog is
      // confirmed.
      OutlinedButton(
        onClick = { showResetDialog = true },
        modifier = Modifier
          .fillMaxWidth()
          .heightIn(min = 48.dp),
        shape = CircleShape,
      ) {
        Text(stringResource(R.string.settings_reset))
      }
    }
  }

  if (showResetDialog) {
    // Confirming hides the dialog and then calls resetReminders. Cancel or a dismiss request
    // closes it without changing anything.
    AlertDialog(
      onDismissRequest = { showResetDialog = false },
      confirmButton = {
        TextButton(onClick = {
          showResetDialog = false
          viewModel.resetReminders()
        }) {
          Text(stringResource(android.R.string.ok))
        }
      },
      dismissButton = {
        TextButton(onClick = { showResetDialog = false }) {
          Text(stringResource(android.R.string.cancel))
        }
      },
      text = { Text(stringResource(R.string.settings_reset_message)) },
    )
  }
}
