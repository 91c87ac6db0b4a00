/*
 * Draws a header and a row of step circles with labels, for a plan (variant 0) or a challenge (any
 * other variant). invoke forwards the card's ColumnScope, composer and change flags to the lambda
 * chosen by variant. Each entry of steps is a string resource ID used as a label. currentStep is
 * 1-based: the step at that position is active and earlier ones are completed. Icons are taken
 * from icons or navItems by position, so those lists need an entry for every step.
 */
package app.plandetail

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.challenge.navItems
import app.jobs.UiComponents
import app.theme.adjustForDarkMode
import app.theme.BadgeColor
import app.theme.BadgeTextColor
import app.theme.LocalAppColors
import ir.quatalix.R

internal class StepListContent(
    private val currentStep: Int,
    private val steps: List<Int>,
    private val accentColor: Color,
    private val variant: Int,
) : (ColumnScope, Composer, Int) -> Unit {
    // The card content is composable; it runs with the composer handed in by the card.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: ColumnScope, c: Composer, changed: Int) {
        when (variant) {
            0 -> (planSteps as (ColumnScope, Composer, Int) -> Unit)(scope, c, changed)
            else -> (challengeSteps as (ColumnScope, Composer, Int) -> Unit)(scope, c, changed)
        }
    }

    private val planSteps: @Composable ColumnScope.() -> Unit = {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The title takes the remaining width through weight, so the counter sits right after
            // it. The counter passes currentStep and steps.size through
            // UiComponents.localizeDigits before formatting plan_step_of. It is tinted with
            // adjustForDarkMode(accentColor), while the circles use accentColor itself.
            Text(
                stringResource(R.string.plan_steps_title),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.titleSmall,
            )
            Text(
                stringResource(
                    R.string.plan_step_of,
                    UiComponents.localizeDigits(currentStep.toString()),
                    UiComponents.localizeDigits(steps.size.toString()),
                ),
                color = adjustForDarkMode(accentColor),
                fontSize = 11.sp,
            )
        }
        Spacer(Modifier.height(12.dp))
        Row {
            // Each step column gets weight 1f, so the row is split evenly among the steps. For
            // example, with 3 steps and currentStep 2, step 1 is completed, step 2 is active and
            // step 3 is inactive; with currentStep 3, all three count as completed.
            steps.forEachIndexed { i, label ->
                // Reaching the last step marks every step of the plan as completed.
                val completed = (i + 1) < currentStep || currentStep == steps.size
                val active = (i + 1) == currentStep
                Column(
                    modifier = Modifier.weight(1f),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // clip comes before background so the fill is round. A filled accent circle
                    // means completed or active, and only the active step gets the extra 3dp ring
                    // at 30% alpha drawn over it.
                    Box(
                        modifier = Modifier
                            .size(36.dp)
                            .clip(CircleShape)
                            .background(if (completed || active) accentColor else LocalAppColors.current.inactiveBackground)
                            .then(
                                if (active) Modifier.border(3.dp, accentColor.copy(alpha = 0.3f), CircleShape)
                                else Modifier
                            ),
                        contentAlignment = Alignment.Center,
                    ) {
                        // When currentStep equals steps.size, the last step is both completed and
                        // active, and the !active test keeps icons[i] on it instead of a check.
                        // With 3 steps and currentStep 3, steps 1 and 2 show checks and step 3
                        // keeps its own icon.
                        Icon(
                            imageVector = if (completed && !active) Icons.Filled.Check else icons[i],
                            contentDescription = null,
                            modifier = Modifier.size(18.dp),
                            tint = if (completed || active) Color.White else LocalAppColors.current.inactiveContent,
                        )
                    }
                    Spacer(Modifier.height(4.dp))
                    // The label resolves the step's resource ID; only the active step's label is
                    // bold.
                    Text(
                        stringResource(label),
                        fontSize = 10.sp,
                        fontWeight = if (active) FontWeight.Bold else FontWeight.Normal,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }

    private val challengeSteps: @Composable ColumnScope.() -> Unit = {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // currentStep must be in 1..steps.size, because steps[currentStep - 1] is read to name
            // the current step in challenge_step_of. A value of 0 or anything larger than
            // steps.size throws IndexOutOfBoundsException.
            Text(
                stringResource(
                    R.string.challenge_step_of,
                    UiComponents.localizeDigits(currentStep.toString()),
                    UiComponents.localizeDigits(steps.size.toString()),
                    stringResource(steps[currentStep - 1]),
                ),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.titleSmall,
            )
            // The grace badge appears only while currentStep is 2. It is a pill clipped to
            // CircleShape with a 20% alpha BadgeColor fill.
            if (currentStep == 2) {
                Text(
                    stringResource(R.string.challenge_grace_badge),
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(BadgeColor.copy(alpha = 0.2f))
                        .padding(horizontal = 8.dp, vertical = 2.dp),
                    color = BadgeTextColor,
                    fontSize = 11.sp,
                )
            }
        }
        Spacer(Modifier.height(12.dp))
        Row {
            // Unlike planSteps, completed never covers the current step, so when currentStep
            // equals steps.size the last circle is active, not checked. For example, 3 steps at
            // step 3 show checks on steps 1 and 2 and navItems[2] on step 3.
            steps.forEachIndexed { i, label ->
                val completed = i + 1 < currentStep
                val active = i + 1 == currentStep
                Column(
                    modifier = Modifier.weight(1f),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Box(
                        modifier = Modifier
                            .size(36.dp)
                            .clip(CircleShape)
                            .background(if (completed || active) accentColor else LocalAppColors.current.inactiveBackground)
                            .then(
                                if (active) Modifier.border(3.dp, accentColor.copy(alpha = 0.3f), CircleShape)
                                else Modifier
                            ),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            imageVector = if (completed) Icons.Filled.Check else navItems[i],
                            contentDescription = null,
                            modifier = Modifier.size(18.dp),
                            tint = if (completed || active) Color.White else LocalAppColors.current.inactiveContent,
                        )
                    }
                    Spacer(Modifier.height(4.dp))
                    Text(
                        stringResource(label),
                        fontSize = 10.sp,
                        fontWeight = if (active) FontWeight.Bold else FontWeight.Normal,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}
