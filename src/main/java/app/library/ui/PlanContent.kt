/*
 * Builds Jetpack Compose content lambdas for a library screen: a lazy-list item that continues a
 * prayer, the body of a card for an approved plan, and a four-slot PIN display. Each function
 * returns a composable lambda instead of drawing directly, so the caller decides where it is
 * placed: in a lazy list, in a column-scoped card, or in a slot that takes an inner composable. No
 * state is shared between them. All inputs come from parameters and from composition locals such
 * as the app colors and the calendar system.
 */
package app.library.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.EventAvailable
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.dates.formatDate
import app.dates.parseDate
import app.plans.StartPlanButtonContent
import app.plans.StatusBadge
import app.text.localizeDigits
import app.theme.AppColors
import app.theme.BadgeTone
import app.theme.LocalAppColors
import app.theme.LocalCalendarSystem
import ir.quatalix.R
import ir.quatalix.app.core.network.MyPlanDto
import ir.quatalix.app.feature.library.SahifehPrayer
import u.q0_2

/**
 * The click lambda captures this prayer, so onContinue receives the same item that was labelled on
 * the card.
 */
internal fun sahifehContinueItem(
    prayer: SahifehPrayer,
    showDetails: Boolean,
    onContinue: (SahifehPrayer) -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    ContinueCard(R.string.lib_continue, prayer.label(showDetails, true), { onContinue(prayer) })
}

/**
 * The card content runs top to bottom: title with an approved badge, start date, an info note,
 * then a full-width start button.
 */
internal fun approvedPlanCardContent(
    isStarting: Boolean,
    onStart: (MyPlanDto) -> Unit,
    myPlan: MyPlanDto,
): @Composable ColumnScope.() -> Unit = {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the title all the width the badge does not use, which keeps the badge
        // at the end of the row.
        Text(
            text = myPlan.plan.title,
            modifier = Modifier.weight(1f),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.headlineSmall,
        )
        StatusBadge(stringResource(R.string.my_plans_approved), BadgeTone.Success)
    }
    Spacer(Modifier.height(10.dp))
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(
            imageVector = Icons.Filled.EventAvailable,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = MaterialTheme.colorScheme.primary,
        )
        Spacer(Modifier.width(6.dp))
        // startDate is parsed, then formatted in the calendar system from LocalCalendarSystem, and
        // the result fills the my_plans_start string.
        Text(
            text = stringResource(
                R.string.my_plans_start,
                formatDate(parseDate(myPlan.startDate), LocalCalendarSystem.current),
            ),
            style = MaterialTheme.typography.labelLarge,
        )
    }
    Spacer(Modifier.height(10.dp))
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(12.dp))
            .background(LocalAppColors.current.infoBackground)
            .padding(10.dp),
    ) {
        // The info row uses the theme's infoBackground and infoContent colors, so the icon and the
        // note match that background.
        Icon(
            imageVector = q0_2.p(),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = LocalAppColors.current.infoContent,
        )
        Spacer(Modifier.width(6.dp))
        Text(
            text = stringResource(R.string.my_plans_upcoming_note),
            style = MaterialTheme.typography.bodySmall,
        )
    }
    Spacer(Modifier.height(10.dp))
    Button(
        onClick = { onStart(myPlan) },
        modifier = Modifier.fillMaxWidth(),
        enabled = !isStarting,
        shape = CircleShape,
    ) {
        // The content gets the same isStarting flag that disables the button, so its look follows
        // the in-progress state that blocks repeated starts.
        StartPlanButtonContent(isStarting)
    }
}

/**
 * The returned lambda draws four fixed boxes from code and ignores the composable it receives.
 */
internal fun pinCodeDecoration(
    code: String,
    colors: AppColors,
    isError: Boolean,
): @Composable (@Composable () -> Unit) -> Unit = {
    Row(
        modifier = Modifier.widthIn(max = 320.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // There are always four slots, and any characters past index 3 are never shown.
        for (index in 0 until 4) {
            // getOrNull returns null past the end of code, so empty slots show an empty string,
            // and a present digit is passed through localizeDigits.
            val digit = code.getOrNull(index)?.toString()?.let { localizeDigits(it) } ?: ""
            // The next slot to fill is highlighted, or the last one once all four digits are entered.
            val isActive = index == code.length || (index == 3 && code.length == 4)
            // isError overrides the accent, so all four borders turn red. For code "12", index 2
            // is active. For "1234", index 3 is active through the second clause, because
            // code.length is 4.
            val borderColor = when {
                isError -> MaterialTheme.colorScheme.error
                isActive -> colors.accent
                else -> colors.border
            }
            // The active slot gets a 2dp border and a 5% accent tint, and the other slots get a
            // 1dp border on the surface color.
            Box(
                modifier = Modifier
                    .size(64.dp, 72.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(if (isActive) colors.accent.copy(alpha = 0.05f) else MaterialTheme.colorScheme.surface)
                    .border(if (isActive) 2.dp else 1.dp, borderColor, RoundedCornerShape(16.dp)),
                contentAlignment = Alignment.Center,
            ) {
                // Accent-colored text appears only in the active slot and only in a light theme.
                // Otherwise the text uses onSurface.
                Text(
                    text = digit,
                    color = if (isActive && !colors.isDark) colors.accent else MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.displayLarge,
                )
            }
        }
    }
}
