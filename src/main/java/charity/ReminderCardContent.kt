/*
 * Renders the reminder section of a settings card inside the caller's ColumnScope: a row whose
 * switch is bound to reminderEnabled, and below it a rounded row showing the reminder time built
 * from hour and minute, with a change button. The function holds no state of its own. It reads and
 * writes the MutableState holders it is given, so the caller owns saving them and reacting when
 * reminderTimeEnabled becomes true.
 */
package charity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.quatalix.R
import app.jobs.formatTime
import app.theme.LocalAppColors

/**
 * Content of the reminder settings card: an on/off switch and the reminder time row.
 */
@Composable
internal fun ColumnScope.ReminderCardContent(
    reminderEnabled: MutableState<Boolean>,
    reminderTimeEnabled: MutableState<Boolean>,
    hour: IntState,
    minute: IntState,
    accentColor: Color
) {
    // Reminder toggle
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(Icons.Filled.Notifications, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
        Spacer(modifier = Modifier.width(8.dp))
        // The weighted text column takes the leftover width, so the switch stays pinned to the end
        // of the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(R.string.charity_reminder_title),
                style = MaterialTheme.typography.titleSmall
            )
            Text(
                text = stringResource(R.string.charity_reminder_desc),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 11.sp
            )
        }
        // Toggling writes directly into the caller's state. The checked track takes the passed
        // accent colour.
        Switch(
            checked = reminderEnabled.value,
            onCheckedChange = { reminderEnabled.value = it },
            colors = SwitchDefaults.colors(checkedThumbColor = Color.White, checkedTrackColor = accentColor)
        )
    }

    Spacer(modifier = Modifier.height(10.dp))

    // Time display
    Row(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(LocalAppColors.current.subtleBackground)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            Icons.Filled.Schedule,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = MaterialTheme.colorScheme.primary
        )
        Spacer(modifier = Modifier.width(6.dp))
        // formatTime receives the raw hour and minute ints, and its result is substituted into the
        // localized template. The weight pushes the change button to the end of the row.
        Text(
            text = stringResource(R.string.charity_reminder_time, formatTime(hour.intValue, minute.intValue)),
            modifier = Modifier.weight(1f),
            fontWeight = FontWeight.SemiBold
        )
        // Only sets reminderTimeEnabled to true; nothing here clears it, so returning it to false
        // is left to the caller. The button is disabled while reminders are switched off.
        TextButton(
            onClick = { reminderTimeEnabled.value = true },
            enabled = reminderEnabled.value
        ) {
            Text(text = stringResource(R.string.charity_reminder_change))
        }
    }
}
