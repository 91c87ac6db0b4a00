/*
 * Builds the body of a member card as a composable lambda that runs inside the caller's column.
 * The member's day chips come first in a wrapping row, then the bold name and the subtitle. A line
 * of dates follows only when the list of days is not empty. Each date is formatted by an
 * ActionLambda made from the given date settings.
 */
package app.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.config.LibraryConfig
import app.theme.LocalAppColors
import ir.quatalix.app.core.network.DayDto
import ir.quatalix.app.core.network.MemberDto

/** Content of a member's card: the member's days, name, subtitle and, if any, the days' dates. */
@OptIn(ExperimentalLayoutApi::class)
internal fun memberCardContent(
    member: MemberDto,
    days: List<DayDto>,
    dateSettings: LibraryConfig,
): @Composable ColumnScope.() -> Unit = {
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        MemberDayChips(days)
    }
    Spacer(Modifier.height(6.dp))
    Text(member.name, fontWeight = FontWeight.Bold)
    Text(
        member.subtitle,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium,
    )
    if (days.isNotEmpty()) {
        Spacer(Modifier.height(4.dp))
        // Keyed on dateSettings, so recomposition reuses the same formatter and builds a new one
        // only when the settings change.
        val formatDay = remember(dateSettings) { ActionLambda(dateSettings) }
        // Each DayDto becomes a short date, and the dates are joined by an Arabic comma and a
        // space, so three days give "d1، d2، d3".
        Text(
            days.joinToString("، ", transform = formatDay),
            color = LocalAppColors.current.secondaryText,
            fontSize = 11.sp,
        )
    }
}
