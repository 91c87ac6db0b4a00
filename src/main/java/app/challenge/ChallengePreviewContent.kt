/*
 * Draws a card that previews a challenge leaderboard from its parameters alone, holding no state
 * of its own. A header shows the title and the overall total, a shaded row labels three columns,
 * each participant gets one row, and a footer compares how many rows are shown with the total. The
 * current user's row is found by matching `meRow` against each participant's `row`, and that row
 * gets a tinted background, a star, a bold name and a "you" label. Every number shown passes
 * through `localizeDigits` before display.
 */
package app.challenge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Leaderboard
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.quatalix.R
import ir.quatalix.app.core.network.ChallengeParticipantDto
import app.jobs.localizeDigits
import app.theme.IconHighlight as HighlightAccent
import app.theme.Highlight as HighlightColor
import app.theme.LocalAppColors

@Composable
fun ChallengePreviewContent(
    participants: List<ChallengeParticipantDto>,
    total: Int,
    meRow: Int?,
) {
    Card {
        // The title takes weight 1f, so it fills the free width and pushes the total text to the
        // end of the header.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Filled.Leaderboard, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
            Spacer(Modifier.width(8.dp))
            Text(
                text = stringResource(R.string.challenge_preview),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.titleSmall,
            )
            // `"%,d"` inserts grouping separators for the default locale before the digits are
            // localized, so in an English locale 12345 becomes "12,345".
            Text(
                stringResource(R.string.challenge_preview_total, localizeDigits("%,d".format(total))),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 11.sp,
            )
        }
        Spacer(Modifier.height(10.dp))
        Row(
            Modifier.fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(LocalAppColors.current.headerBackground)
                .padding(8.dp),
        ) {
            // These weights (0.7, 2.0, 1.6) must stay equal to the weights of the participant row
            // cells below, or the header will not line up with the data columns.
            TableCell(stringResource(R.string.pdf_col_row), 0.7f)
            TableCell(stringResource(R.string.challenge_col_name), 2.0f)
            TableCell(stringResource(R.string.challenge_col_place), 1.6f)
        }
        // When `meRow` is null no row is highlighted; if several participants share the same `row`
        // value, each of them is highlighted.
        participants.forEach { p ->
            val me = meRow != null && p.row == meRow
            // The current user's row is highlighted
            Row(
                Modifier.fillMaxWidth()
                    .padding(top = 4.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(if (me) HighlightColor.copy(alpha = 0.2f) else Color.Transparent)
                    .padding(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    localizeDigits(p.row.toString()),
                    Modifier.weight(0.7f),
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                )
                Row(Modifier.weight(2.0f), verticalAlignment = Alignment.CenterVertically) {
                    // The star and the "you" label appear only on the matched row, so other names
                    // start flush at the cell edge.
                    if (me) Icon(Icons.Filled.Star, null, Modifier.size(14.dp), tint = HighlightAccent)
                    Text(
                        p.name,
                        fontSize = 12.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        fontWeight = if (me) FontWeight.Bold else FontWeight.Normal,
                    )
                    if (me) Text(" " + stringResource(R.string.challenge_you), color = MaterialTheme.colorScheme.primary, fontSize = 11.sp)
                }
                // Place joins province and city with " / " after dropping nulls and blank values,
                // so province "X" with a null city shows just "X", and two blanks give an empty
                // cell.
                Text(listOfNotNull(p.province, p.city).filter { it.isNotBlank() }.joinToString(" / "), Modifier.weight(1.6f), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
        Spacer(Modifier.height(8.dp))
        // The footer compares `participants.size`, the count of rows actually listed, with
        // `total`, and formats only the total with grouping separators.
        Text(
            stringResource(R.string.challenge_preview_footer, localizeDigits(participants.size.toString()), localizeDigits("%,d".format(total))),
            Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 11.sp,
            textAlign = TextAlign.Center,
        )
    }
}
