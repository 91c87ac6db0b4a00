/*
 * Renders the body of a card for one active plan into the caller's column. It builds, in order, a
 * title row with an active label chip, a row with the day counter and a percentage, a progress
 * bar, an optional dedication block and a button. The plan supplies the title and total days, and
 * dayInfo supplies the current day and dedication. The progress value, a percentage, drives both
 * the percentage text and the bar. The ColumnScope argument is not read, and the composables emit
 * straight into the surrounding layout.
 */
package app.calendar

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.quatalix.R
import ir.quatalix.app.core.network.MyPlanDto
import app.jobs.PrimaryButton
import app.jobs.localizeDigits
import app.theme.LocalAppColors
import app.theme.adjustedColor

/** Content of the card that shows an active plan. */
class PlanCard(
    val color: Color,
    val progress: Int,
    val dayInfo: MyPlanItem,
    val onClick: (MyPlanDto) -> Unit,
    val plan: MyPlanDto
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {

        // The title takes weight 1f, so a long title shrinks to the remaining width instead of
        // pushing the chip off the row's end.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = plan.details.title,
                modifier = Modifier.weight(1f),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.headlineSmall
            )
            // This uses the same labelChip helper that Reg3Content draws for its variant 0.
            labelChip(
                stringResource(R.string.my_plans_active),
                LocalAppColors.current.activeLabel
            )
        }

        Spacer(Modifier.height(10.dp))

        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                imageVector = u0.a_2.h(),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = MaterialTheme.colorScheme.primary
            )
            Spacer(Modifier.width(6.dp))
            // Both numbers pass through localizeDigits before formatting. For day 3 of a 30-day
            // plan, the resource gets the localized "3" and "30". The weight 1f pushes the
            // percentage text to the right edge.
            Text(
                text = stringResource(
                    R.string.my_plans_day,
                    localizeDigits(dayInfo.day.toString()),
                    localizeDigits(plan.totalDays.toString())
                ),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.labelLarge
            )

            // progress
            Text(
                text = stringResource(R.string.my_plans_progress, localizeDigits(progress.toString())),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 11.sp
            )
        }

        // The bar divides progress by 100f, so 45 becomes 0.45. Values outside 0..100 are passed
        // on as given.
        Spacer(Modifier.height(6.dp))

        // progress is a percentage
        LinearProgressIndicator(
            progress = { progress / 100f },
            modifier = Modifier
                .fillMaxWidth()
                .height(6.dp)
                .clip(CircleShape),
            color = adjustedColor(color),
            trackColor = LocalAppColors.current.progressTrack
        )

        // Copying to a local lets the null check below smart-cast it for the title and description
        // reads.
        val dedication = dayInfo.dedication
        if (dedication != null) {
            // The spacer sits inside the null check, so a plan day without a dedication leaves no
            // extra gap.
            Spacer(Modifier.height(12.dp))
            DedicationCard(dedication.title, dedication.description)
        }

        Spacer(Modifier.height(12.dp))

        // The button hands back the same plan this card was built with, not anything derived from
        // dayInfo.
        PrimaryButton(stringResource(R.string.my_plans_today), { onClick(plan) })
    }
}
