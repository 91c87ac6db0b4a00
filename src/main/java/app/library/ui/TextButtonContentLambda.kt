/*
 * Draws the content of a small text button as an icon, a 4 dp gap and a 12 sp label. kind chooses
 * between the auto-scroll and pin icon sets and labels, and filled chooses which icon of that set
 * is shown.
 */
package app.library.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BookmarkBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.quatalix.R
import theme.PrimaryTint

class TextButtonContentLambda(
    val kind: Int,
    val contentColor: Color,
    val filled: Boolean,
) {
    // Content of a text button: kind 0 is the auto-scroll button, any other kind the pin button.
    @Composable
    operator fun invoke(scope: RowScope) {
        when (kind) {
            0 -> {
                // When filled is true the icon is u0.b_2.r(), otherwise u.q0_2.m(); both are drawn
                // at 20 dp in contentColor.
                val iconName = if (filled) u0.b_2.r() else u.q0_2.m()
                val modifier = Modifier.size(20.dp)
                Icon(iconName, null, modifier, contentColor)
                Spacer(Modifier.width(4.dp))
                Text(stringResource(R.string.lib_auto_scroll), color = contentColor, fontSize = 12.sp)
            }
            else -> {
                // Unfilled shows the outlined bookmark icon; filled uses u0.d_2.j() at the same 18
                // dp size.
                val pushPin = if (filled) u0.d_2.j() else Icons.Filled.BookmarkBorder
                val modifier = Modifier.size(18.dp)
                // Only the filled pin icon takes PrimaryTint, while the label keeps contentColor
                // in both states.
                val iconTint = if (filled) PrimaryTint else contentColor
                Icon(pushPin, null, modifier, iconTint)
                Spacer(Modifier.width(4.dp))
                Text(stringResource(R.string.lib_pin), color = contentColor, fontSize = 12.sp)
            }
        }
    }
}
