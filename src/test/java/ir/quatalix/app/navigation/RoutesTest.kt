/*
 * Checks that the typed navigation routes survive Navigation Compose's argument encoding: each
 * destination is registered by its route class, and toRoute must rebuild an equal object on
 * arrival. The plain Application in @Config keeps the app's own startup from running. Each
 * screen's text shows the rebuilt route's toString, so a lost or defaulted argument changes the
 * text and the node lookup fails.
 */
package ir.quatalix.app.navigation

import android.app.Application
import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class RoutesTest {
    @get:Rule val rule = createComposeRule()

    @Test fun routesRoundTripThroughNavigation() {
        // lateinit because the controller exists only once composition runs rememberNavController.
        lateinit var nav: NavHostController
        rule.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = HomeTab.INSTANCE) {
                composable<HomeTab> { Text("home") }
                composable<ProfileRoute> { Text("profile") }
                composable<ChallengeRoute> { Text("challenge ${it.toRoute<ChallengeRoute>()}") }
                composable<Register3Route> { Text("otp ${it.toRoute<Register3Route>()}") }
            }
        }
        rule.onNodeWithText("home").assertExists()
        // runOnIdle navigates on the UI thread after composition has settled.
        rule.runOnIdle { nav.navigate(ProfileRoute.INSTANCE) }
        rule.onNodeWithText("profile").assertExists()
        assertTrue(nav.currentDestination!!.hasRoute<ProfileRoute>())
        // A space in the id and a true flag check that both arguments are encoded and decoded.
        rule.runOnIdle { nav.navigate(ChallengeRoute("c 7", openList = true)) }
        rule.onNodeWithText("challenge ChallengeRoute(id=c 7, openList=true)").assertExists()
        // With no arguments, the defaults null and false come back.
        rule.runOnIdle { nav.navigate(ChallengeRoute()) }
        rule.onNodeWithText("challenge ChallengeRoute(id=null, openList=false)").assertExists()
        // The code argument is never passed, so its default null comes back.
        rule.runOnIdle { nav.navigate(Register3Route("+989121234567", 60)) }
        rule.onNodeWithText("otp Register3Route(phone=+989121234567, resendAfterSeconds=60, code=null)").assertExists()
        // Pops back to the start route but keeps it, which leaves home on screen.
        rule.runOnIdle { nav.popBackStack(HomeTab.INSTANCE, inclusive = false) }
        rule.onNodeWithText("home").assertExists()
    }
}
