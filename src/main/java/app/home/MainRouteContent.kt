/*
 * Renders the home content and builds its four callbacks once per key set with remember: a drawer
 * opener, a navigation action and two shell handlers.
 */
package app.home

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.alriren.NavigateAction
import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MainRouteContent(
    private val dataSource: CoroutineScope,
    private val preferences: DrawerState,
    private val navController: NavController,
    private val context: Context,
) {

  @Composable
  operator fun invoke(
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
  ) {
    // DrawerState.open suspends, so it is launched on the supplied scope. The trailing Unit gives
    // the lambda type () -> Unit instead of returning the Job.
    var progressCallback = remember(this.dataSource, this.preferences) {
      { this.dataSource.launch { preferences.open() }; Unit }
    }
    var navigate = remember(this.navController) {
      NavigateAction(this.navController, 11)
    }
    var onMessagesClick = remember(this.context, this.navController) {
      MainShellNavHandler(this.navController, this.context, 0)
    }
    // This uses the same class as onMessagesClick, but with context first and code 1.
    var onProfileClick = remember(this.context, this.navController) {
      MainShellNavHandler(this.context, this.navController, 1)
    }
    HomeContent(progressCallback, navigate, onMessagesClick, onProfileClick)
  }
}
