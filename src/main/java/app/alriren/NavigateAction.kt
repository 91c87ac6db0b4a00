package app.alriren

import androidx.navigation.NavController
import app.home.navigateToRoute
import app.home.navigateToTab
import ir.quatalix.app.navigation.ContactTab
import ir.quatalix.app.navigation.HifzRoute
import ir.quatalix.app.navigation.HifzTopicsRoute
import ir.quatalix.app.navigation.HomeTab
import ir.quatalix.app.navigation.MainRoute
import ir.quatalix.app.navigation.MessagesTab
import ir.quatalix.app.navigation.MyPlansTab
import ir.quatalix.app.navigation.PlansTab
import ir.quatalix.app.navigation.Register1Route
import ir.quatalix.app.navigation.Register2Route
import ir.quatalix.app.navigation.TermsRoute

/**
 * Each instance runs one fixed action chosen by kind. Many kinds share the same action, and a kind
 * outside 0 to 28, negatives included, behaves like 23.
 */
class NavigateAction(
    val controller: NavController,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> controller.navigate(HifzTopicsRoute.INSTANCE)
            1 -> {
                val route = HifzRoute.INSTANCE
                // Only navigate when the route is not already on the back stack
                if (!controller.popBackStack(route, false)) {
                    // The current screen is popped before navigating, and only when the route was
                    // not on the back stack.
                    controller.popBackStack()
                    controller.navigate(route)
                }
            }
            2 -> controller.popBackStack()
            3 -> controller.popBackStack()
            4 -> controller.popBackStack()
            5 -> navigateToTab(controller, PlansTab.INSTANCE)
            6 -> controller.popBackStack()
            7 -> navigateToRoute(controller, MessagesTab.INSTANCE)
            8 -> navigateToRoute(controller, PlansTab.INSTANCE)
            9 -> navigateToRoute(controller, MyPlansTab.INSTANCE)
            10 -> controller.popBackStack()
            11 -> navigateToTab(controller, PlansTab.INSTANCE)
            12 -> controller.popBackStack()
            13 -> controller.popBackStack()
            14 -> navigateToTab(controller, ContactTab.INSTANCE)
            15 -> controller.popBackStack()
            16 -> controller.navigate(TermsRoute.INSTANCE)
            17 -> controller.popBackStack()
            18 -> controller.popBackStack()
            19 -> controller.popBackStack(HomeTab.INSTANCE, false)
            // 20 and 21 held the navigation library's own bodies (its back-callback update and
            // an options builder), not actions of the app.
            20, 21 -> Unit
            22 -> controller.navigate(Register2Route.INSTANCE)
            // Kinds 23 and 25 both target MainRoute; like 24 and 26 they clear the back stack first.
            23 -> controller.navigate(MainRoute.INSTANCE) { popUpTo(0) { inclusive = true } }
            24 -> controller.navigate(Register1Route.INSTANCE) { popUpTo(0) { inclusive = true } }
            25 -> controller.navigate(MainRoute.INSTANCE) { popUpTo(0) { inclusive = true } }
            26 -> controller.navigate(Register1Route.INSTANCE) { popUpTo(0) { inclusive = true } }
            27 -> controller.popBackStack()
            28 -> controller.navigate(TermsRoute.INSTANCE)
            else -> controller.navigate(MainRoute.INSTANCE) { popUpTo(0) { inclusive = true } }
        }
    }
}
