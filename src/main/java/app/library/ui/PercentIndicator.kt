/*
 * Draws a stateless percentage stepper that shows the value it is given and asks the caller
 * through onChange for a value ten higher or lower.
 */
package app.library.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.jobs.localizeDigits
import app.theme.LocalAppColors
import ir.quatalix.R

// Pill with buttons that raise and lower the percentage around its current value
@Composable
fun PercentIndicator(
    percent: Int,
    onChange: (Int) -> Unit,
) {
    Row(
        Modifier
            .clip(CircleShape)
            .background(LocalAppColors.current.surfaceVariant),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Plus is enabled only below 160, so from 150 one tap asks for 160 and then turns off; the
        // value sent is not clamped here.
        IconButton(onClick = { onChange(percent + 10) }, enabled = percent < 160) {
            Icon(Icons.Filled.Add, null)
        }
        // The number is placed into the lib_percent string before its digits are localized.
        Text(
            localizeDigits(stringResource(R.string.lib_percent, percent.toString())),
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
        )
        // Minus is enabled only above 70, so steps of ten from 100 stop at 70, while a value such
        // as 75 could still step down to 65.
        IconButton(onClick = { onChange(percent - 10) }, enabled = percent > 70) {
            Icon(Icons.Filled.Remove, null)
        }
    }
}
