/*
 * A warning card in the theme's error colours, with a bell icon and title, a body text and an
 * outlined button that opens the system page for this app's notification settings. It holds no
 * state and does not itself check whether notifications are off.
 */
package app.notifications

import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ir.quatalix.R

/**
 * Shown while the app's notifications are off: what they are needed for, and a button that opens
 * the app's notification settings.
 */
@Composable
fun NotificationSettingsButton(modifier: Modifier?) {
    val context = LocalContext.current
    // A null modifier falls back to the empty Modifier, and the card always takes the full width.
    Surface(
        modifier = (modifier ?: Modifier).fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        color = MaterialTheme.colorScheme.errorContainer,
    ) {
        // spacedBy puts 10dp between the header row, the body and the button.
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // No content description is given: the title beside the icon carries the meaning,
                // so the icon is decorative.
                Icon(Icons.Filled.Notifications, contentDescription = null, tint = MaterialTheme.colorScheme.error)
                Spacer(Modifier.width(8.dp))
                Text(
                    stringResource(R.string.notif_required_title),
                    color = MaterialTheme.colorScheme.error,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            Text(stringResource(R.string.notif_required_body), style = MaterialTheme.typography.bodyMedium)
            // EXTRA_APP_PACKAGE selects this app's own page, and NEW_TASK lets the call start an
            // activity from whatever context LocalContext supplies, including one that is not an
            // activity.
            OutlinedButton(
                onClick = {
                    context.startActivity(
                        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                    )
                },
            ) {
                Text(stringResource(R.string.notif_open_settings))
            }
        }
    }
}
