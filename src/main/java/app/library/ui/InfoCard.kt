/*
 * Two stateless Compose pieces tinted by one color from the caller: a centered card showing a
 * link's icon, label and optional handle, and a switch styled from that same color. The switch
 * shows only what checked says and reports each change through onCheckedChange, so its state lives
 * with the caller.
 */
package app.library.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.jobs.SocialLink
import app.theme.LocalAppColors

@Composable
fun InfoCard(
    color: Color,
    showSubtitle: Boolean,
    item: SocialLink,
) {
    Column(
        Modifier.padding(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon sits on a 40dp rounded tile filled with the tint at 12 percent opacity, so one
        // color gives both a faint backdrop and a solid glyph.
        Box(
            Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(color.copy(alpha = 0.12f)),
            contentAlignment = Alignment.Center,
        ) {
            // The null content description marks the icon as decorative, so accessibility services
            // read only the label text below it.
            Icon(item.icon, null, Modifier.size(22.dp), tint = color)
        }
        Spacer(Modifier.height(6.dp))
        Text(
            stringResource(item.labelRes),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        // The handle is cut to one line in the secondary text color; with showSubtitle false the
        // card shows just the icon and label.
        if (showSubtitle) {
            Text(
                item.handle,
                color = LocalAppColors.current.textSecondary,
                fontSize = 11.sp,
                maxLines = 1,
            )
        }
    }
}

@Composable
fun InfoCardSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    color: Color,
) {
    // White goes to switchColors as the first color and the card's color as the second.
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        colors = switchColors(Color.White, color),
    )
}
