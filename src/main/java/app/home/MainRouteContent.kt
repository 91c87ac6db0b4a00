package app.home

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.alriren.NavigateAction
import app.ui.Preferences
import kotlinx.coroutines.CoroutineScope

/**
 * Route body for the main screen, used as a composable taking the animated scope and back-stack
 * entry. Neither argument is read here.
 */
internal class MainRouteContent(
    private val dataSource: CoroutineScope,
    private val preferences: Preferences,
    private val navController: NavController,
    private val context: Context,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

  @Composable
  override fun invoke(
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
  ) {
    // Each handler is remembered against the values it captures, so it is rebuilt only when one of
    // them changes, not on every recomposition.
    var progressCallback = remember(this.dataSource, this.preferences) {
      ScopedAction(this.dataSource, this.preferences, 0)
    }
    var navigate = remember(this.navController) {
      NavigateAction(this.navController, 11)
    }
    var onMessagesClick = remember(this.context, this.navController) {
      MainShellNavHandler(this.navController, this.context, 0)
    }
    var onProfileClick = remember(this.context, this.navController) {
      // MainShellNavHandler is built with the context first here and the controller first above,
      // so two different constructors are called.
      MainShellNavHandler(this.context, this.navController, 1)
    }
    HomeContent(progressCallback, navigate, onMessagesClick, onProfileClick)
  }
}
