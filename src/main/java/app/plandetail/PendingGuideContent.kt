/*
 * Renders text in one of three layouts, chosen by variant and reached through invoke with the
 * caller's scope, composer and change flags. Variant 0 shows a titled card body. Variant 1 and
 * every other value show the text as-is, with an 8dp gap above it. All three lambdas are fields
 * built once per instance and read the same text.
 */
package app.plandetail

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ir.quatalix.R

internal class PendingGuideContent(
    private val text: String,
    private val variant: Int,
) : (Any, Composer, Int) -> Unit {
    // Variant 0 is card content, the others are AnimatedVisibility content.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any, c: Composer, changed: Int) {
        // The scope must match the variant: variant 0 needs a ColumnScope and any other value an
        // AnimatedVisibilityScope, or the cast throws ClassCastException. Each lambda is cast to a
        // plain three-argument function, so composer and changed pass through unchanged.
        when (variant) {
            0 -> (guideCard as (ColumnScope, Composer, Int) -> Unit)(scope as ColumnScope, c, changed)
            1 -> (spacedMessage as (AnimatedVisibilityScope, Composer, Int) -> Unit)(
                scope as AnimatedVisibilityScope, c, changed
            )
            else -> (paddedMessage as (AnimatedVisibilityScope, Composer, Int) -> Unit)(
                scope as AnimatedVisibilityScope, c, changed
            )
        }
    }

    /**
     * Here text is not shown directly; it is a format argument of R.string.pending_guide, set
     * under a titleSmall heading and an 8dp gap.
     */
    private val guideCard: @Composable ColumnScope.() -> Unit = {
        Text(stringResource(R.string.pending_guide_title), style = MaterialTheme.typography.titleSmall)
        Spacer(Modifier.height(8.dp))
        Text(
            stringResource(R.string.pending_guide, text),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
    }

    /**
     * The Column stacks the 8dp Spacer above the text; paddedMessage gets the same gap through top
     * padding instead.
     */
    private val spacedMessage: @Composable AnimatedVisibilityScope.() -> Unit = {
        Column {
            Spacer(Modifier.height(8.dp))
            Text(text, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
        }
    }

    private val paddedMessage: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(
            text,
            modifier = Modifier.padding(top = 8.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
