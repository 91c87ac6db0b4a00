/*
 * Colors and icon for one message card; a null cardBg falls back to the surface color.
 */
package app.messages

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

data class MessageStyle(
    val accent: Color,
    val icon: ImageVector,
    val buttonBg: Color,
    val buttonFg: Color,
    val cardBg: Color?
)
