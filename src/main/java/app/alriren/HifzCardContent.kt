/*
 * Builds the body of a memorisation topic card in Compose. An instance with kind 0 renders the
 * card shell through renderCard and passes it a second instance with kind 1 as the card body. Any
 * other kind draws a title, a segmented progress bar and a legend row, all from the same
 * TopicProgress counts. The bar and the legend take colours from the HifzState fields and
 * InCycleColor, so each count's bar segment and its legend entry share a colour.
 */
package app.alriren

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.HifzState
import app.theme.InCycleColor
import ir.quatalix.R

class HifzCardContent(
    private val topic: HifzState,
    private val progress: TopicProgress,
    private val kind: Int,
) : (Any?, Composer, Int) -> Unit {

    override fun invoke(p1: Any?, p2: Composer, p3: Int) {
        when (kind) {
            // The body lambda is a new instance with the same topic and progress but kind 1, so
            // the card contents come from the else branch below.
            0 -> renderCard(
                null,
                rememberComposableLambda(-723306569, true, HifzCardContent(topic, progress, 1)),
            )
            else -> {
                val total = progress.total
                val inCycle = progress.inCycle
                val vault = progress.vault
                Text(
                    text = stringResource(R.string.hifz_topic_report),
                    style = MaterialTheme.typography.titleSmall,
                )
                Spacer(Modifier.height(10.dp))
                // Progress bar split into permanent, in-cycle and remaining segments
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(10.dp)
                        .clip(RoundedCornerShape(5.dp))
                        .background(topic.trackColor),
                ) {
                    // Segments take widths in proportion to their counts through Modifier.weight,
                    // which needs a positive weight, so any zero count is skipped. For example,
                    // total 20, vault 5 and inCycle 3 give weights 5, 3 and 12, which is 25%, 15%
                    // and 60% of the width.
                    if (vault > 0) {
                        Box(Modifier.weight(vault.toFloat()).height(10.dp).background(topic.accentColor))
                    }
                    if (inCycle > 0) {
                        Box(Modifier.weight(inCycle.toFloat()).height(10.dp).background(InCycleColor))
                    }
                    // The remaining segment has no background, so the track colour shows through.
                    // If vault plus inCycle reaches total, this segment is skipped and the first
                    // two fill the bar. If every count is zero, only the bare track shows.
                    if (total - vault - inCycle > 0) {
                        Box(Modifier.weight((total - vault - inCycle).toFloat()).height(10.dp))
                    }
                }
                Spacer(Modifier.height(12.dp))
                // The legend follows the bar's order and colours: permanent, then in cycle, then
                // the total in the theme's primary colour.
                Row {
                    renderIconText(progress.vault, R.string.hifz_permanent, topic.accentColor)
                    renderIconText(progress.inCycle, R.string.hifz_in_cycle, InCycleColor)
                    renderIconText(progress.total, R.string.hifz_topic_total, MaterialTheme.colorScheme.primary)
                }
            }
        }
    }
}
