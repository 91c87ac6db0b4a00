/*
 * Draws one row of a selectable list from its index. The label comes from labelProvider, and
 * clicks pass the item to onClick. The item equal to selectedItem gets a tinted background, bold
 * text and a check icon, and a faded divider follows each row.
 */
package app.navigation.actions

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors

/**
 * Row of the selectable list: the item's label, a check icon when it is the
 * selected item, and a divider below.
 */
internal class ListItemContent(
    private val items: List<Any?>,
    private val onClick: (Any?) -> Unit,
    private val selectedItem: Any?,
    private val highlightColor: Color,
    private val labelProvider: (Any?) -> String,
) {

    @Composable
    fun Content(index: Int) {
        val item = items[index]
        // Uses equals, so an equal but distinct object also counts as selected.
        val selected = item == selectedItem
        // Clip comes before clickable and background, so the ripple and the 10% highlight both
        // stay inside the 12dp rounded corners.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .clickable { onClick(item) }
                .background(if (selected) highlightColor.copy(alpha = 0.1f) else Color.Transparent)
                .padding(14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The cast throws on a null item, so items shown here must be non-null.
            val content = labelProvider(item as Any)
            // Weight 1 lets the label take the remaining width, which keeps the check icon at the
            // row's end.
            Text(
                text = content,
                modifier = Modifier.weight(1f),
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
            )
            if (selected) {
                Icon(
                    imageVector = Icons.Filled.Check,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = MaterialTheme.colorScheme.primary,
                )
            }
        }
        HorizontalDivider(
            color = LocalAppColors.current.divider.copy(alpha = 0.4f),
        )
    }
}
