/*
 * Holds one social-link entry: its address, icon and tint, a string-resource label and a handle.
 */
package app.jobs

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

internal data class Social(
    val url: String,
    val icon: ImageVector,
    val tint: Color,
    @param:StringRes val label: Int,
    val handle: String,
)
