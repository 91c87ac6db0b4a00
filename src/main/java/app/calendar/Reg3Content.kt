/*
 * Packs two unrelated composables into one callable class, with the constructor choosing which one
 * invoke draws. The label constructor stores variant 0 and a String. The header constructor stores
 * variant 1 and a click callback. Both keep the payload in the untyped content field, and invoke
 * casts it back according to variant. The header is the top of registration step 3 of 4: a back
 * button, a title, a step subtitle, a round logo and a step indicator.
 */
package app.calendar

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ir.quatalix.R
import app.jobs.StepIndicator
import app.jobs.localizeDigits

class Reg3Content : @Composable () -> Unit {

    /**
     * Set to 0 or 1 by the two constructors; invoke branches on it to decide both the layout and
     * how to cast content.
     */
    val variant: Int
    val color: Color
    /**
     * Holds a String when variant is 0 and a () -> Unit when variant is 1. If the pair ever
     * disagreed, the cast in invoke would throw ClassCastException.
     */
    val content: Any

    /** Label chip; the changed flags are not used. */
    constructor(changed: Int, color: Color, label: String) {
        this.variant = 0
        this.color   = color
        this.content = label
    }

    /** Header of the third registration step. */
    constructor(onClick: () -> Unit, color: Color) {
        // In this variant, color tints the back arrow and the step subtitle.
        this.variant = 1
        this.color   = color
        this.content = onClick
    }

    @Composable
    override fun invoke() {
        when (variant) {
            0 -> {
                labelChip(content as String, color)
            }
            else -> {
                // At runtime the cast can only check that content is a zero-argument function,
                // because the Unit return type is erased; hence the suppression.
                @Suppress("UNCHECKED_CAST")
                val onClick = content as () -> Unit
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp)
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The 44 dp button matches the 44 dp logo at the other end. The
                        // auto-mirrored arrow flips direction in right-to-left layouts.
                        IconButton(
                            onClick  = onClick,
                            modifier = Modifier.size(44.dp)
                        ) {
                            Icon(
                                imageVector        = Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = null,
                                tint               = color
                            )
                        }
                        Spacer(Modifier.width(8.dp))
                        // Weight 1f gives the title column all the width left between the button
                        // and the logo.
                        Column(modifier = Modifier.weight(1f)) {
                            Text(
                                text       = stringResource(R.string.reg3_title),
                                fontWeight = FontWeight.Bold,
                                style      = MaterialTheme.typography.headlineSmall
                            )
                            // The current step 3 and total 4 are fixed strings run through
                            // localizeDigits, so they render in the locale's digits like other
                            // numbers.
                            Text(
                                text  = stringResource(
                                    R.string.reg3_subtitle,
                                    localizeDigits("3"),
                                    localizeDigits("4")
                                ),
                                color = color,
                                style = MaterialTheme.typography.labelSmall
                            )
                        }
                        Image(
                            painter            = painterResource(id = R.drawable.img_logo),
                            contentDescription = null,
                            modifier           = Modifier
                                .size(44.dp)
                                .clip(CircleShape)
                        )
                    }
                    Spacer(Modifier.height(8.dp))
                    // The indicator's step 3 must stay in step with the "3" in the subtitle;
                    // changing one alone would make the header contradict itself.
                    StepIndicator(3, modifier = Modifier.padding(horizontal = 4.dp))
                }
            }
        }
    }
}
