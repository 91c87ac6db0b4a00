package app.home

import android.content.Context
import app.calendar.GroupDetailScreen
import app.calendar.PlansScreen
import app.channel.ChannelScreen
import compose.Composer
import compose.ComposerState
import app.data.SettingsFactory
import app.alriren.NavigateAction
import app.alriren.NavigateAction2
import navigation.NavBackStackEntry
import navigation.NavController
import signup.SignupScreen

/** Composable content of a navigation destination; [kind] selects the destination. */
class ComposableRoute private constructor(
    private val kind: Int,
    private val navController: NavController,
    private val context: Any?,
) : (Any?, Any?, Any?, Any?) -> Any? {

    /**
     * Both secondary constructors only reorder their arguments into the same three fields, so
     * [kind] alone decides how [context] is cast later.
     */
    constructor(context: Any?, navController: NavController, kind: Int) : this(kind, navController, context)

    constructor(navController: NavController, context: Context, kind: Int) : this(kind, navController, context)

    override fun invoke(
        p0: Any?,
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        // p2 is always the Composer, and only kind 1 reads p1 as the back stack entry. Each kind
        // reads its remembered slots in a fixed order. Adding or reordering rememberedValue calls
        // shifts which cached lambda each read returns.
        when (kind) {
            0 -> {
                val context = this.context as Context
                val composer = p2 as Composer
                val navChanged = composer.changedInstance(navController)
                var onNavigateBack = composer.rememberedValue()
                val empty = ComposerState.EMPTY
                // The lambda is rebuilt only when the captured controller instance changed or the
                // slot is still empty on first composition. Otherwise the cached lambda is reused,
                // so the screen keeps a stable callback across recompositions.
                if (navChanged || onNavigateBack === empty) {
                    onNavigateBack = NavigateAction(navController, 10)
                    composer.updateRememberedValue(onNavigateBack)
                }
                val infoChanged = composer.changedInstance(context) or composer.changedInstance(navController)
                var onInfoClick = composer.rememberedValue()
                if (infoChanged || onInfoClick === empty) {
                    onInfoClick = LambdaContent(navController, context, 5)
                    composer.updateRememberedValue(onInfoClick)
                }
                ChannelScreen(onNavigateBack as () -> Unit, onInfoClick as (Any?) -> Unit, null, composer, 0)
            }
            1 -> {
                val context = this.context as Context
                val entry = p1 as NavBackStackEntry
                val composer = p2 as Composer
                val navChanged = composer.changedInstance(navController)
                var onNavigateBack = composer.rememberedValue()
                val empty = ComposerState.EMPTY
                if (navChanged || onNavigateBack === empty) {
                    onNavigateBack = NavigateAction(navController, 17)
                    composer.updateRememberedValue(onNavigateBack)
                }
                // This slot is keyed on the entry as well as the controller, because the division
                // lambda captures both.
                val entryChanged = composer.changedInstance(navController) or composer.changedInstance(entry)
                var onNavigateToDivision = composer.rememberedValue()
                if (entryChanged || onNavigateToDivision === empty) {
                    onNavigateToDivision = LibraryKey(1, navController, entry)
                    composer.updateRememberedValue(onNavigateToDivision)
                }
                // This slot is keyed on context and controller, the two values this lambda
                // captures.
                val membersChanged = composer.changedInstance(context) or composer.changedInstance(navController)
                var onMembersClick = composer.rememberedValue()
                if (membersChanged || onMembersClick === empty) {
                    onMembersClick = LambdaContent(navController, context, 3)
                    composer.updateRememberedValue(onMembersClick)
                }
                GroupDetailScreen(
                    onNavigateBack as () -> Unit,
                    onNavigateToDivision as () -> Unit,
                    onMembersClick as (Any?) -> Unit,
                    null,
                    composer,
                    0,
                )
            }
            2 -> {
                val context = this.context as Context
                val composer = p2 as Composer
                val contextChanged = composer.changedInstance(context)
                var settingsAction = composer.rememberedValue()
                val empty = ComposerState.EMPTY
                if (contextChanged || settingsAction === empty) {
                    settingsAction = SettingsFactory(context, 3)
                    composer.updateRememberedValue(settingsAction)
                }
                val navChanged = composer.changedInstance(navController)
                var onSignupSuccess = composer.rememberedValue()
                if (navChanged || onSignupSuccess === empty) {
                    onSignupSuccess = NavigateAction(navController, 22)
                    composer.updateRememberedValue(onSignupSuccess)
                }
                SignupScreen(settingsAction as () -> Unit, onSignupSuccess as () -> Unit, composer, 0)
            }
            else -> {
                // Under this kind [context] holds a lambda, not a Context, and a Context here
                // would fail the cast.
                val onBack = context as () -> Unit
                val composer = p2 as Composer
                val navChanged = composer.changedInstance(navController)
                var contentBuilder = composer.rememberedValue()
                val empty = ComposerState.EMPTY
                if (navChanged || contentBuilder === empty) {
                    contentBuilder = NavigateAction2(navController, 4)
                    composer.updateRememberedValue(contentBuilder)
                }
                // Keyed on the controller alone, like the previous slot, since this lambda
                // captures only the controller.
                val backChanged = composer.changedInstance(navController)
                var onBackClick = composer.rememberedValue()
                if (backChanged || onBackClick === empty) {
                    onBackClick = NavigateAction(navController, 5)
                    composer.updateRememberedValue(onBackClick)
                }
                PlansScreen(onBack, contentBuilder as (Any?) -> Unit, onBackClick as () -> Unit, null, composer, 0)
            }
        }
        return Unit
    }
}
