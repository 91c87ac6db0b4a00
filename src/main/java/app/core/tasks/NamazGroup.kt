/*
 * Describes a display group of counter keys with a string-resource title, an icon and an optional
 * tint.
 */
package app.core.tasks

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

data class NamazGroup(
    @StringRes val title: Int,
    val icon: ImageVector,
    val tint: Color?,
    val keys: List<String>,
) {
    override fun toString(): String = "Group(title=$title, icon=$icon, tint=$tint, keys=$keys)"
}
