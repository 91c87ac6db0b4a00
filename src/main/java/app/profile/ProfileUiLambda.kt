/*
 * Draws one icon-and-label pair inside a row, picking the icon, text, sizes and typography by
 * variant. Both parts are tinted with one color, passed in as a packed Long. Variant 0 and the
 * fallback put a 14dp icon before the label. Variant 1 puts the label first, with a trailing icon.
 * Variant 2 shows a larger icon and then a one-line resend label. Spacing comes only from the
 * explicit Spacers in variants 1 and 2.
 */
package app.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cached
import androidx.compose.material.icons.filled.Eco
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import c3.t_2
import ir.quatalix.R

class ProfileUiLambda(private val variant: Int, private val color: Long) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // A plain Modifier is extended separately for each element, so each icon and spacer gets
        // only its own size or width.
        val modifier = Modifier
        // color holds the packed value of a Compose Color
        val color = Color(color.toULong())
        // Any variant other than 0, 1 or 2, negatives included, takes the else branch.
        when (variant) {
            0 -> {
                val icon = u.s_2.q()
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = modifier.size(14.dp),
                    tint = color
                )
                // There is no Spacer here, so the label sits right after the 14dp icon unless the
                // row adds its own spacing.
                Text(
                    text = stringResource(R.string.profile_locked),
                    color = color,
                    style = MaterialTheme.typography.labelSmall
                )
            }

            // The label comes first in this variant, with a 2dp gap before the trailing 15dp icon.
            1 -> {
                Text(
                    text = stringResource(R.string.reg3_edit),
                    color = color,
                    fontWeight = t_2.g,
                    style = MaterialTheme.typography.labelSmall
                )
                Spacer(
                    modifier = modifier.width(2.dp)
                )
                val icon = u0.a_2.i()
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = modifier.size(15.dp),
                    tint = color
                )
            }

            2 -> {
                val icon = Icons.Filled.Cached
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = modifier.size(18.dp),
                    tint = color
                )
                Spacer(
                    modifier = modifier.width(4.dp)
                )
                // With softWrap off and maxLines set to 1, the resend label stays on one line and
                // is clipped rather than wrapped when the row is too narrow.
                Text(
                    text = stringResource(R.string.reg3_resend),
                    color = color,
                    softWrap = false,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelLarge
                )
            }

            else -> {
                // This uses the same 14dp icon size as variant 0, but a medium label style and a
                // different font weight.
                val icon = Icons.Filled.Eco
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = modifier.size(14.dp),
                    tint = color
                )
                Text(
                    text = stringResource(R.string.reg1_badge),
                    color = color,
                    fontWeight = t_2.h,
                    style = MaterialTheme.typography.labelMedium
                )
            }
        }
    }
}
