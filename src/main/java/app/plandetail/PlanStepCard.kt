/*
 * Shows a card whose header row opens and closes a subtitle below it. The expanded flag is
 * remembered per card instance, so each card keeps its own state and goes back to collapsed when
 * it leaves composition. A click anywhere on the row flips the flag, which turns the trailing icon
 * 180 degrees and animates the subtitle in or out.
 */
package app.plandetail

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.unit.dp

@Composable
fun StepCard(label: String, subtitle: String) {
    var expanded by remember { mutableStateOf(false) }
    Card {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { expanded = !expanded },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the label fill the remaining width, which pushes the icon to the end
            // of the row.
            Text(text = label, modifier = Modifier.weight(1f), style = MaterialTheme.typography.titleSmall)
            Icon(
                imageVector = u0.d_2.p(),
                contentDescription = null,
                modifier = Modifier.size(22.dp).rotate(if (expanded) 180f else 0f)
            )
        }
        AnimatedVisibility(visible = expanded) {
            Text(text = subtitle, style = MaterialTheme.typography.bodyLarge)
        }
    }
}
