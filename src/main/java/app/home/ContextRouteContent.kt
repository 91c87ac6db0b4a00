/*
 * Renders either the messages screen or the plans screen, depending on which constructor built the
 * instance. Each branch wraps its callbacks in remember, keyed on the controller and the context,
 * so recomposition reuses the same handler objects until either key changes.
 */
package app.home

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.alriren.NavigateAction2
import app.messages.MessagesScreen
import app.plandetail.PlansScreen

/**
 * kind is set only by the two secondary constructors, so it is 0 or 1, and the when treats
 * anything that is not 0 as plans.
 */
internal class ContextRouteContent private constructor(
    private val kind: Int,
    private val content: () -> Unit,
    private val navController: NavController,
    private val context: Context
) {

    /**
     * The overloads differ only in parameter order: context before navController gives kind 0.
     * Swapping arguments at a call site switches the screen shown.
     */
    constructor(content: () -> Unit, context: Context, navController: NavController) :
        this(0, content, navController, context)

    /**
     * navController before context gives kind 1.
     */
    constructor(content: () -> Unit, navController: NavController, context: Context) :
        this(1, content, navController, context)

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        when (this.kind) {
            0 -> {
                var actionHandler = remember(this.context, this.navController) {
                    MainShellNavHandler(this.navController, this.context, 4)
                }
                MessagesScreen(this.content, actionHandler)
            }
            else -> {
                var sendClick = remember(this.navController) { NavigateAction2(this.navController, 5) }
                var actionHandler = remember(this.context, this.navController) {
                    MainShellNavHandler(this.context, this.navController, 2)
                }
                PlansScreen(this.content, sendClick, actionHandler)
            }
        }
    }
}
