/*
 * Lays out a time-picker dialog: a fixed-width rounded surface holding the picker body above an
 * action row. All picker state is passed in as MutableState objects owned by the caller and shared
 * with TimePickerBody, so changes made in the body show up here when OK is pressed. The action row
 * switches between keyboard and dial input, cancels through onDismiss, or confirms. Confirming
 * turns the 12-hour hour and AM/PM flag into a 24-hour hour before calling onConfirm.
 */
package app.jobs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Keyboard
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import ir.quatalix.R
import app.theme.AppColors
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun TimePickerDialogContent(
    palette: AppColors,
    scope: CoroutineScope,
    hour: MutableIntState,
    pickingMinute: MutableState<Boolean>,
    minute: MutableIntState,
    isPm: MutableState<Boolean>,
    keyboardInput: MutableState<Boolean>,
    onDismiss: () -> Unit,
    onConfirm: (Int, Int) -> Unit,
) {
    // requiredWidth makes the dialog exactly 340dp wide, even when the incoming constraints are
    // narrower or wider.
    Surface(
        modifier = Modifier.requiredWidth(340.dp),
        shape = RoundedCornerShape(24.dp),
        color = MaterialTheme.colorScheme.surface,
    ) {
        Column {
            // The picker itself is always laid out left-to-right.
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                TimePickerBody(palette, scope, hour, pickingMinute, minute, isPm, keyboardInput)
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(palette.actionBarBackground)
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Flips the shared keyboardInput flag. The icon below shows the mode you would
                // switch to: Schedule while typing, Keyboard while on the dial.
                IconButton(onClick = { keyboardInput.value = !keyboardInput.value }) {
                    Icon(
                        imageVector = if (keyboardInput.value) Icons.Outlined.Schedule else Icons.Outlined.Keyboard,
                        contentDescription = null,
                    )
                }
                // The weighted spacer takes up the free width, pushing Cancel and OK to the end of
                // the row.
                Spacer(modifier = Modifier.weight(1f))
                TextButton(onClick = onDismiss) {
                    Text(stringResource(R.string.cancel))
                }
                // The hour becomes 24-hour as hour % 12, plus 12 for PM. So 12 AM gives 0, 12 PM
                // gives 12, and 7 PM gives 19. onDismiss runs after onConfirm, so confirming also
                // closes the dialog.
                Button(
                    onClick = {
                        onConfirm(hour.intValue % 12 + if (isPm.value) 12 else 0, minute.intValue)
                        onDismiss()
                    },
                    colors = ButtonDefaults.buttonColors(
                        containerColor = palette.accent,
                        contentColor = palette.onAccent,
                    ),
                ) {
                    Text(stringResource(R.string.ok))
                }
            }
        }
    }
}
