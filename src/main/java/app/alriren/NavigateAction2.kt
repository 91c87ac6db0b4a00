/*
 * Turns a single argument into one navigation call on the held NavController. Kind picks the route
 * type, and item is cast to the Int, String or OtpRequestData that route needs. Kinds 0 to 10 each
 * build one route, and any other kind builds a Register3Route from the phone, resend delay and
 * code of an OtpRequestData.
 */
package app.alriren

import androidx.navigation.NavController
import app.data.OtpRequestData
import ir.quatalix.app.navigation.GroupRoute
import ir.quatalix.app.navigation.HifzBoxRoute
import ir.quatalix.app.navigation.HifzStudyRoute
import ir.quatalix.app.navigation.HifzTopicRoute
import ir.quatalix.app.navigation.HifzVerseRoute
import ir.quatalix.app.navigation.MafatihRoute
import ir.quatalix.app.navigation.MafatihTextRoute
import ir.quatalix.app.navigation.PlanRoute
import ir.quatalix.app.navigation.Register3Route
import ir.quatalix.app.navigation.SahifehPrayerRoute
import ir.quatalix.app.navigation.SurahRoute

class NavigateAction2(
    @JvmField val navController: NavController,
    @JvmField val kind: Int,
) : (Any?) -> Unit {
    /**
     * An item of the wrong type for the kind throws ClassCastException before navigate is reached.
     */
    override fun invoke(item: Any?) {
        when (kind) {
            0 -> navController.navigate(HifzTopicRoute(item as Int))
            1 -> navController.navigate(HifzVerseRoute(item as Int))
            2 -> navController.navigate(HifzStudyRoute(item as Int))
            3 -> navController.navigate(HifzBoxRoute(item as Int))
            4 -> navController.navigate(GroupRoute(item as String))
            5 -> navController.navigate(PlanRoute(item as String))
            6 -> {
                val route = MafatihTextRoute(item as String)
                // Kinds 6 and 8 build the same MafatihTextRoute, but kind 6 does not stack a second
                // copy of the screen on top, so they cannot be merged.
                navController.navigate(route) { launchSingleTop = true }
            }
            7 -> {
                // One route object serves both the pop check and the navigate call. popBackStack
                // with inclusive false keeps the matching entry and removes only the entries above
                // it.
                val mafaThis = MafatihRoute(item as String)
                // Only navigates when the route could not be reached on the back stack
                if (!navController.popBackStack(mafaThis, false)) {
                    navController.navigate(mafaThis)
                }
            }
            8 -> navController.navigate(MafatihTextRoute(item as String))
            9 -> navController.navigate(SurahRoute(item as Int))
            10 -> navController.navigate(SahifehPrayerRoute(item as Int))
            else -> {
                // Every kind outside 0 to 10 lands here, so any such kind must receive an
                // OtpRequestData item.
                val data = item as OtpRequestData
                navController.navigate(Register3Route(data.phone, data.resendAfterSeconds, data.code))
            }
        }
    }
}
