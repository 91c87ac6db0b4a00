/*
 * Draws one counter row with a minus button, a tappable centre showing the count above its label,
 * and a plus button. The row keeps no state of its own. It shows the count it is given and passes
 * every tap back through the three callbacks.
 */
package app.core.tasks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.theme.LocalAppColors
import app.jobs.localizeDigits as localizedDigits

@Composable
fun NamazItemContent(
  label: String,
  count: Int,
  containerColor: Color,
  onClick: () -> Unit,
  onDecrement: () -> Unit,
  onIncrement: () -> Unit,
) {
  // Only the minus button uses these colors. The transparent disabled colors make it vanish at
  // zero instead of greying out, while the plus button keeps the default colors.
  val colors = IconButtonDefaults.iconButtonColors(
    containerColor = containerColor,
    contentColor = LocalAppColors.current.iconColor,
    disabledContainerColor = Color.Transparent,
    disabledContentColor = Color.Transparent,
  )
  Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
    // Decrement is off at zero, so a counter never goes below it.
    IconButton(onClick = onDecrement, enabled = count > 0, colors = colors) { Text("-", style = MaterialTheme.typography.titleLarge) }
    // weight(1f) gives the centre column the width left between the two buttons. clickable comes
    // before padding, so the padded area also responds to onClick.
    Column(modifier = Modifier.weight(1f).clickable(onClick = onClick).padding(vertical = 4.dp), horizontalAlignment = Alignment.CenterHorizontally) {
      Text(localizedDigits(count.toString()), color = MaterialTheme.colorScheme.primary, fontSize = 28.sp, fontWeight = FontWeight.Bold)
      Text(label, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyMedium)
    }
    // This button has no enabled check, so the row sets no upper limit on the count.
    IconButton(onClick = onIncrement) { Text("+", style = MaterialTheme.typography.titleLarge) }
  }
}
