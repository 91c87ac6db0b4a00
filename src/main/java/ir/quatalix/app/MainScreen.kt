/*
 * Builds the app's root composable from the settings flow, one events collector and the outer
 * navigation host. The settings are read on each recomposition, so a change to the theme or the
 * font size redraws everything under AppTheme. A session-expired or blocked event stores a message
 * resource and runs the same NavigateAction that the main shell receives as onLoggedOut. The
 * dialog is drawn whenever that resource is not zero and is cleared by either of its dismiss
 * paths. The pending link goes to the main shell, which clears it through onLinkConsumed by
 * nulling pendingEvent.
 */
package ir.quatalix.app

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.alriren.NavigateAction
import app.bind.SettingsViewModel
import app.data.AccountBlocked
import app.data.AppSettings
import app.data.SessionExpired
import app.home.ComposableRoute
import app.home.RouteScreenContent
import app.theme.AppTheme
import ir.quatalix.R
import ir.quatalix.app.navigation.ComingSoonRoute
import ir.quatalix.app.navigation.MainRoute
import ir.quatalix.app.navigation.Register1Route
import ir.quatalix.app.navigation.Register2Route
import ir.quatalix.app.navigation.Register3Route
import ir.quatalix.app.navigation.Register4Route
import ir.quatalix.app.navigation.SplashRoute
import ir.quatalix.app.navigation.TermsRoute

/**
 * The activity's root: the stored theme and font size over the outer graph (NavGraphLambda kind 4's
 * routes: splash, the sign-up steps, the main shell, coming-soon and terms). A pending `link` is
 * handed to the main shell, and an ended session returns to sign-up with its message.
 */
@Composable
fun MainScreen(viewModel: SettingsViewModel) {
    // The non-null cast throws if the state ever holds something other than AppSettings.
    val settings = viewModel.settingsState.collectAsState().value as AppSettings
    AppTheme(settings.themeMode, settings.fontSize) {
        val navController = rememberNavController()
        val context = LocalContext.current
        val deepLink by viewModel.pendingEventState.collectAsState()
        // 0 means that no dialog is shown. Android resource ids are never 0, so any real message
        // makes the value non-zero.
        val message = remember { mutableIntStateOf(0) }
        // Because the key is Unit, the collector starts once and runs until MainScreen leaves
        // composition; recomposition does not restart it.
        LaunchedEffect(Unit) {
            viewModel.events.collect { event ->
                message.intValue = when (event) {
                    SessionExpired -> R.string.error_session_expired
                    AccountBlocked -> R.string.error_user_blocked
                    else -> return@collect
                }
                NavigateAction(navController, 24)()
            }
        }
        // Each route's content is a factory object. It is built with the controller and a number,
        // then invoked with the composable scope and the back-stack entry.
        NavHost(navController, startDestination = SplashRoute.INSTANCE) {
            composable<SplashRoute> { RouteScreenContent(navController, 7)(this, it) }
            composable<Register1Route> { ComposableRoute(context, navController, 2)(this, it) }
            composable<Register2Route> { RouteScreenContent(navController, 8)(this, it) }
            composable<Register3Route> { RouteScreenContent(navController, 9)(this, it) }
            composable<Register4Route> { RouteScreenContent(navController, 10)(this, it) }
            composable<MainRoute> {
                // The package-qualified name is needed because this function is also called
                // MainScreen.
                app.home.MainScreen(
                    onLoggedOut = NavigateAction(navController, 24),
                    deepLink = deepLink as String?,
                    onLinkConsumed = { viewModel.pendingEvent.value = null },
                )
            }
            composable<ComingSoonRoute> { RouteScreenContent(navController, 11)(this, it) }
            composable<TermsRoute> { RouteScreenContent(navController, 12)(this, it) }
        }
        // Both the OK button and dismissal set the value back to 0, which removes the dialog on
        // the next recomposition.
        if (message.intValue != 0) {
            AlertDialog(
                onDismissRequest = { message.intValue = 0 },
                confirmButton = { TextButton(onClick = { message.intValue = 0 }) { Text(stringResource(R.string.ok)) } },
                text = { Text(stringResource(message.intValue)) },
            )
        }
    }
}
