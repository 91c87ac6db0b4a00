package app.home

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Navigation tab definition.
 *
 * @param route      Primary route.
 * @param routes     Routes that belong to this tab.
 * @param label      String resource ID for the tab label.
 * @param icon       Icon of the tab.
 */
data class Tab(
    val route: Any,
    val routes: List<Any?>,
    val label: Int,
    val icon: ImageVector,
)
