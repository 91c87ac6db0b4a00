package app.alriren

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

/**
 * Each instance handles one destination kind. The item must have the runtime type that kind
 * expects, or the cast throws ClassCastException.
 */
class NavigateAction2(
    @JvmField val navController: l5.x_2,
    @JvmField val kind: Int,
) : (Any?) -> Any {
    override fun invoke(item: Any?): Any {
        // Kinds 0-3, 9 and 10 expect an Int and kinds 4-8 a String. Any other kind, negatives
        // included, expects OtpRequestData.
        when (kind) {
            0 -> l5.x_2.b(navController, HifzTopicRoute(item as Int))
            1 -> l5.x_2.b(navController, HifzVerseRoute(item as Int))
            2 -> l5.x_2.b(navController, HifzStudyRoute(item as Int))
            3 -> l5.x_2.b(navController, HifzBoxRoute(item as Int))
            4 -> l5.x_2.b(navController, GroupRoute(item as String))
            5 -> l5.x_2.b(navController, PlanRoute(item as String))
            6 -> {
                val route = MafatihTextRoute(item as String)
                // Kinds 6 and 8 build the same MafatihTextRoute, but kind 6 goes through a
                // different call with an extra argument, so they cannot be merged.
                navController.a(a0.c0_2(23), route)
            }
            7 -> {
                val mafaThis = MafatihRoute(item as String)
                // Only navigates when the route could not be reached on the back stack
                if (!l5.x_2.d(navController, mafaThis)) {
                    l5.x_2.b(navController, mafaThis)
                }
            }
            8 -> l5.x_2.b(navController, MafatihTextRoute(item as String))
            9 -> l5.x_2.b(navController, SurahRoute(item as Int))
            10 -> l5.x_2.b(navController, SahifehPrayerRoute(item as Int))
            else -> {
                val data = item as OtpRequestData
                l5.x_2.b(navController, Register3Route(data.phone, data.resendAfterSeconds, data.code))
            }
        }
        // Every branch ends here so the object fits the (Any?) -> Any shape.
        return Unit
    }
}
