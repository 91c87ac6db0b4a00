/*
 * Picks and shows one screen for a navigation destination, choosing by an integer kind fixed at
 * construction. The public constructors only reorder their arguments into the private one. When
 * the destination is composed, invoke builds the remembered callbacks for that kind and passes
 * them to its screen. The stored context is untyped: kinds 0 to 2 cast it to an Android Context,
 * and every other kind casts it to a zero-argument function used as the back action.
 */
package app.home

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.toRoute
import app.auth.signup.WelcomeStep
import app.calendar.GroupDetailScreen
import app.calendar.PlansScreen
import app.channel.ChannelScreen
import app.data.SettingsFactory
import app.alriren.NavigateAction
import app.alriren.NavigateAction2
import ir.quatalix.app.navigation.GroupMembersRoute
import ir.quatalix.app.navigation.GroupRoute

/** Composable content of a navigation destination; [kind] selects the destination. */
class ComposableRoute private constructor(
    private val kind: Int,
    private val navController: NavController,
    private val context: Any?,
) {

    /**
     * This constructor accepts any value as context, so the caller must match it to the kind: a
     * Context for kinds 0 to 2, and a function for any other kind.
     */
    constructor(context: Any?, navController: NavController, kind: Int) : this(kind, navController, context)

    constructor(navController: NavController, context: Context, kind: Int) : this(kind, navController, context)

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Only kind 1 reads the back stack entry. Each callback is remembered against the values
        // it captures, so the screen keeps a stable callback across recompositions.
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if the instance was built with a function
                // instead of a Context.
                val context = this.context as Context
                // The navigation callback is keyed only on the controller, so it is rebuilt only
                // when a different controller is passed in.
                val onNavigateBack = remember(navController) { NavigateAction(navController, 10) }
                val onInfoClick = remember(context, navController) { MainShellNavHandler(navController, context, 5) }
                ChannelScreen(onNavigateBack, onInfoClick)
            }
            1 -> {
                val context = this.context as Context
                val onNavigateBack = remember(navController) { NavigateAction(navController, 17) }
                // This callback is keyed on the entry as well as the controller, because it reads
                // the group's id from the entry.
                val onNavigateToDivision = remember(navController, entry) {
                    { navController.navigate(GroupMembersRoute(entry.toRoute<GroupRoute>().groupId)) }
                }
                val onMembersClick = remember(context, navController) { MainShellNavHandler(navController, context, 3) }
                GroupDetailScreen(onNavigateBack, onNavigateToDivision, onMembersClick)
            }
            2 -> {
                val context = this.context as Context
                // The settings action is keyed on the context alone because it captures nothing
                // else.
                val settingsAction = remember(context) { SettingsFactory(context, 3) }
                val onSignupSuccess = remember(navController) { NavigateAction(navController, 22) }
                // The wrapping lambda is not remembered, so WelcomeStep gets a new instance on
                // each recomposition even though settingsAction itself is stable.
                WelcomeStep({ settingsAction() }, onSignupSuccess)
            }
            else -> {
                // Every kind other than 0, 1 and 2 ends up here, negative values included. At run
                // time the cast checks only that the value is a zero-argument function, not its
                // return type.
                val onBack = context as () -> Unit
                val contentBuilder = remember(navController) { NavigateAction2(navController, 4) }
                val onBackClick = remember(navController) { NavigateAction(navController, 5) }
                PlansScreen(onBack, contentBuilder, onBackClick)
            }
        }
    }
}
