package app.alriren

import app.home.AppNavigation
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
    val controller: l5.x_2,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> l5.x_2.b(controller, HifzTopicsRoute)
            1 -> {
                val route = HifzRoute
                // Only navigate when the route is not already on the back stack
                if (!l5.x_2.d(controller, route)) {
                    // c() is called before b(...) so both steps happen in this order, and only
                    // when d returns false.
                    controller.c()
                    l5.x_2.b(controller, route)
                }
            }
            2 -> controller.c()
            3 -> controller.c()
            4 -> controller.c()
            5 -> AppNavigation.navigateToTab(controller, PlansTab)
            6 -> controller.c()
            7 -> AppNavigation.navigateToRoute(controller, MessagesTab)
            8 -> AppNavigation.navigateToRoute(controller, PlansTab)
            9 -> AppNavigation.navigateToRoute(controller, MyPlansTab)
            10 -> controller.c()
            11 -> AppNavigation.navigateToTab(controller, PlansTab)
            12 -> controller.c()
            13 -> controller.c()
            14 -> AppNavigation.navigateToTab(controller, ContactTab)
            15 -> controller.c()
            16 -> l5.x_2.b(controller, TermsRoute)
            17 -> controller.c()
            18 -> controller.c()
            19 -> l5.x_2.d(controller, HomeTab)
            20 -> {
                val controller = controller
                val backCallback = controller.f
                var enabled = false
                // When g is false, enabled stays false no matter how many entries there are.
                if (controller.g) {
                    // Back handling is enabled only with more than one non-graph entry on the back stack
                    val entryCount = controller.b.f.count { (it as l5.i_2).b !is l5.u_2 }
                    if (entryCount > 1) {
                        enabled = true
                    }
                }
                // The value is stored before the listener runs, so the listener reads the new
                // state. The listener is called even when the value did not change.
                backCallback.a = enabled
                val enabledChangedCallback = backCallback.c
                if (enabledChangedCallback != null) {
                    (enabledChangedCallback as Function0<*>).invoke()
                }
            }
            // This is the only kind that returns something other than Unit.
            21 -> return l5.y_2()
            22 -> l5.x_2.b(controller, Register2Route)
            // Kinds 23 and 25 both target MainRoute but pass different numbers to h0_2.
            23 -> controller.a(l5.h0_2(16), MainRoute)
            24 -> controller.a(l5.h0_2(11), Register1Route)
            25 -> controller.a(l5.h0_2(15), MainRoute)
            26 -> controller.a(l5.h0_2(11), Register1Route)
            27 -> controller.c()
            28 -> l5.x_2.b(controller, TermsRoute)
            else -> controller.a(l5.h0_2(16), MainRoute)
        }
        return Unit
    }
}
