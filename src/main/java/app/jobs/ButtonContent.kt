/*
 * Supplies the inner content of a button, so one button can switch between a busy state and a
 * labelled state without changing anything else.
 */
package app.jobs

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/**
 * Renders a small [CircularProgressIndicator] while [loading], otherwise the
 * caption [label], followed by a trailing [Icon] when [showIcon] is set.
 */
@Composable
internal fun ButtonContent(loading: Boolean, colors: AppColors, showIcon: Boolean, label: String) {
    if (loading) {
        // The spinner is 20dp, the same size as the trailing icon, so the busy state takes about
        // the same space as the icon it replaces.
        CircularProgressIndicator(
            color = colors.onAccent,
            strokeWidth = 2.dp,
            modifier = Modifier.size(20.dp),
        )
    } else {
        Text(
            text = label,
            style = MaterialTheme.typography.labelLarge,
            fontWeight = FontWeight.SemiBold
        )
        if (showIcon) {
            // Gives an 8dp gap between the caption and the icon; it is emitted only with the icon,
            // so a caption without an icon has no trailing space.
            Spacer(modifier = Modifier.width(8.dp))

            Icon(
                imageVector = Icons.Filled.Done,
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )
        }
    }
}
