/*
 * Supplies the content of nine navigation destinations from one function object, with kind
 * choosing which screen is drawn. Each call casts its four untyped arguments and, where the screen
 * needs an id, reads a route object from the entry. It then builds or reuses its callbacks through
 * the composer and calls one screen function. Every branch shares the same back callback, a bound
 * reference to backHandler.back, while forward actions are action objects built over controller
 * with a fixed kind number. kind is a val, so one instance always renders the same destination.
 */
package app.alriren

import app.library.ui.MafatihScreen
import app.library.ui.MafatihTextScreen
import app.library.ui.QuranScreen
import app.library.ui.SahifehScreen
import app.navigation.NavigationHelper
import ir.quatalix.app.navigation.HifzBoxRoute
import ir.quatalix.app.navigation.HifzTopicRoute
import ir.quatalix.app.navigation.MafatihRoute
import ir.quatalix.app.navigation.MafatihTextRoute

// Content of the navigation destinations; every callback is remembered against its key.
class ComposableDestination(
    val backHandler: NavigationHelper,
    val controller: l5.x_2,
    val kind: Int,
) : (Any?, Any?, Any?, Any?) -> Any? {
    /**
     * Kinds 0 through 7 pick specific screens, and any other value, negative ones included, falls
     * through to the Sahifeh screen. A wrong argument type fails with ClassCastException at the
     * casts at the top of the chosen branch.
     */
    override fun invoke(
        scope: Any?,
        entry: Any?,
        composer: Any?,
        changed: Any?,
    ): Any? {
        when (kind) {
            0 -> {
                val scope = scope as r.j
                val entry = entry as l5.i_2
                val composer = composer as c1.s_2
                val changed = changed as Int
                val backChanged = composer.h(backHandler)
                var onBack = composer.K()
                val empty = c1.n_2.a
                // Every branch caches its callbacks the same way: the value from composer.K() is
                // kept unless composer.h(...) on the captured object returns true or the value is
                // identical to the c1.n_2.a marker, in which case a new callback is made and
                // passed to composer.g0. The test uses ===, so only that exact instance counts as
                // empty.
                if (backChanged || onBack === empty) {
                    onBack = backHandler::back
                    composer.g0(onBack)
                }
                // Each controller-based callback makes its own composer.h(controller) call and its
                // own check, so each keeps a separate cached value.
                val topicChanged = composer.h(controller)
                var onTopicSelected = composer.K()
                if (topicChanged || onTopicSelected === empty) {
                    onTopicSelected = ArgumentNavigateAction(controller, 3)
                    composer.g0(onTopicSelected)
                }
                val openChanged = composer.h(controller)
                var onOpenTopics = composer.K()
                if (openChanged || onOpenTopics === empty) {
                    // NavigateAction kind 0 navigates to HifzTopicsRoute, which opens the topics
                    // list on top of this overview.
                    onOpenTopics = NavigateAction(controller, 0)
                    composer.g0(onOpenTopics)
                }
                // Callbacks are held as Any? and cast back to function types here; a cached value
                // of another shape would throw at these casts.
                HifzScreens3.hifzOverview(
                    onBack as Function0<*>,
                    onTopicSelected as Function1<*, *>,
                    onOpenTopics as Function0<*>,
                    null,
                    composer,
                    0,
                )
            }
            // Kind 1 shows one box; besides back it builds a two-argument start action with kind 0
            // and a one-argument help action with kind 1.
            1 -> {
                val scope = scope as r.j
                val entry = entry as l5.i_2
                val composer = composer as c1.s_2
                val changed = changed as Int
                // The box is read from the object that a.a_2.V returns for this entry; if that
                // result is not a HifzBoxRoute, the cast throws before any callback is built.
                val box =
                    (a.a_2.V(entry, HifzBoxRoute::class) as HifzBoxRoute)
                        .box
                val backChanged = composer.h(backHandler)
                var onBack = composer.K()
                val empty = c1.n_2.a
                if (backChanged || onBack === empty) {
                    onBack = backHandler::back
                    composer.g0(onBack)
                }
                val startChanged = composer.h(controller)
                var onStartVerse = composer.K()
                if (startChanged || onStartVerse === empty) {
                    // Starting a verse takes two arguments, so it uses TwoArgumentNavigateAction,
                    // while the help action takes one.
                    onStartVerse = TwoArgumentNavigateAction(controller, 0)
                    composer.g0(onStartVerse)
                }
                val helpChanged = composer.h(controller)
                var onOpenHelp = composer.K()
                if (helpChanged || onOpenHelp === empty) {
                    onOpenHelp = ArgumentNavigateAction(controller, 1)
                    composer.g0(onOpenHelp)
                }
                HifzScreens3.hifzScreen(
                    box,
                    onBack as Function0<*>,
                    onStartVerse as Function2<*, *, *>,
                    onOpenHelp as Function1<*, *>,
                    null,
                    composer,
                    0,
                )
            }
            // Kind 2 builds only back and the review action, and unlike its siblings it passes no
            // callback that takes an argument.
            2 -> {
                val scope = scope as r.j
                val entry = entry as l5.i_2
                val composer = composer as c1.s_2
                val changed = changed as Int
                val backChanged = composer.h(backHandler)
                var onBack = composer.K()
                val empty = c1.n_2.a
                if (backChanged || onBack === empty) {
                    onBack = backHandler::back
                    composer.g0(onBack)
                }
                val reviewChanged = composer.h(controller)
                var onStartReview = composer.K()
                if (reviewChanged || onStartReview === empty) {
                    // NavigateAction kind 1 first tries popBackStack(HifzRoute, false). If
                    // HifzRoute is on the stack, the screens above it are removed and nothing more
                    // happens; otherwise the current screen is popped and HifzRoute is pushed in
                    // its place.
                    onStartReview = NavigateAction(controller, 1)
                    composer.g0(onStartReview)
                }
                HifzTopicsContent.screen(
                    onBack as Function0<*>,
                    onStartReview as Function0<*>,
                    null,
                    composer,
                    0,
                )
            }
            3 -> {
                val scope = scope as r.j
                val entry = entry as l5.i_2
                val composer = composer as c1.s_2
                val changed = changed as Int
                val backChanged = composer.h(backHandler)
                var onBack = composer.K()
                val empty = c1.n_2.a
                if (backChanged || onBack === empty) {
                    onBack = backHandler::back
                    composer.g0(onBack)
                }
                val categoryChanged = composer.h(controller)
                var onCategorySelected = composer.K()
                if (categoryChanged || onCategorySelected === empty) {
                    // The kind passed to ArgumentNavigateAction differs per destination (0 here, 3
                    // for the overview, 2 for categories); changing a number changes where the
                    // selection leads.
                    onCategorySelected = ArgumentNavigateAction(controller, 0)
                    composer.g0(onCategorySelected)
                }
                HifzScreens2.topicsScreen(
                    onBack as Function0<*>,
                    onCategorySelected as Function1<*, *>,
                    null,
                    composer,
                    0,
                )
            }
            4 -> {
                val scope = scope as r.j
                val entry = entry as l5.i_2
                val composer = composer as c1.s_2
                val changed = changed as Int
                // topicId comes from the entry's HifzTopicRoute and is passed unchanged as the
                // first argument of categoryScreen.
                val topicId =
                    (a.a_2.V(entry, HifzTopicRoute::class) as HifzTopicRoute)
                        .topicId
                val backChanged = composer.h(backHandler)
                var onBack = composer.K()
                val empty = c1.n_2.a
                if (backChanged || onBack === empty) {
                    onBack = backHandler::back
                    composer.g0(onBack)
                }
                val itemChanged = composer.h(controller)
                var onItemSelected = composer.K()
                if (itemChanged || onItemSelected === empty) {
                    onItemSelected = ArgumentNavigateAction(controller, 2)
                    composer.g0(onItemSelected)
                }
                HifzScreens2.categoryScreen(
                    topicId,
                    onBack as Function0<*>,
                    onItemSelected as Function1<*, *>,
                    null,
                    composer,
                    0,
                )
            }
            5 -> {
                val scope = scope as r.j
                val entry = entry as l5.i_2
                val composer = composer as c1.s_2
                val changed = changed as Int
                val backChanged = composer.h(backHandler)
                var onBack = composer.K()
                val empty = c1.n_2.a
                if (backChanged || onBack === empty) {
                    onBack = backHandler::back
                    composer.g0(onBack)
                }
                val sureChanged = composer.h(controller)
                var onSureSelected = composer.K()
                if (sureChanged || onSureSelected === empty) {
                    // Kind 9 is used by this destination only, within this function.
                    onSureSelected = ArgumentNavigateAction(controller, 9)
                    composer.g0(onSureSelected)
                }
                QuranScreen(
                    onBack as Function0<*>,
                    onSureSelected as Function1<*, *>,
                    null,
                    composer,
                    0,
                )
            }
            6 -> {
                val scope = scope as r.j
                val entry = entry as l5.i_2
                val composer = composer as c1.s_2
                val changed = changed as Int
                // nodeId is read before composer.h is first called, so a mismatched route fails
                // before any callback work starts.
                val nodeId =
                    (a.a_2.V(entry, MafatihRoute::class) as MafatihRoute)
                        .nodeId
                val backChanged = composer.h(backHandler)
                var onBack = composer.K()
                val empty = c1.n_2.a
                if (backChanged || onBack === empty) {
                    onBack = backHandler::back
                    composer.g0(onBack)
                }
                val quizChanged = composer.h(controller)
                var onGenerateQuiz = composer.K()
                if (quizChanged || onGenerateQuiz === empty) {
                    onGenerateQuiz = ArgumentNavigateAction(controller, 7)
                    composer.g0(onGenerateQuiz)
                }
                val textChanged = composer.h(controller)
                var onOpenMafatihText = composer.K()
                if (textChanged || onOpenMafatihText === empty) {
                    // Kinds 7 and 8 wrap the same controller; only the kind number tells the quiz
                    // action apart from the text action.
                    onOpenMafatihText = ArgumentNavigateAction(controller, 8)
                    composer.g0(onOpenMafatihText)
                }
                MafatihScreen(
                    nodeId,
                    onBack as Function0<*>,
                    onGenerateQuiz as Function1<*, *>,
                    onOpenMafatihText as Function1<*, *>,
                    null,
                    composer,
                    0,
                )
            }
            7 -> {
                val scope = scope as r.j
                val entry = entry as l5.i_2
                val composer = composer as c1.s_2
                val changed = changed as Int
                // Like kinds 1, 4 and 6, this branch needs a route value and reads it from the
                // entry with a.a_2.V before building callbacks.
                val id =
                    (a.a_2.V(entry, MafatihTextRoute::class) as MafatihTextRoute)
                        .id
                val backChanged = composer.h(backHandler)
                var onBack = composer.K()
                val empty = c1.n_2.a
                if (backChanged || onBack === empty) {
                    onBack = backHandler::back
                    composer.g0(onBack)
                }
                val quizChanged = composer.h(controller)
                var onStartQuiz = composer.K()
                if (quizChanged || onStartQuiz === empty) {
                    onStartQuiz = ArgumentNavigateAction(controller, 6)
                    composer.g0(onStartQuiz)
                }
                MafatihTextScreen(
                    id,
                    onBack as Function0<*>,
                    onStartQuiz as Function1<*, *>,
                    null,
                    composer,
                    0,
                )
            }
            else -> {
                // Fallback for every kind not matched above; it renders SahifehScreen with back
                // and a kind 10 action.
                val scope = scope as r.j
                val entry = entry as l5.i_2
                val composer = composer as c1.s_2
                val changed = changed as Int
                val backChanged = composer.h(backHandler)
                var onBack = composer.K()
                val empty = c1.n_2.a
                if (backChanged || onBack === empty) {
                    onBack = backHandler::back
                    composer.g0(onBack)
                }
                val selectorChanged = composer.h(controller)
                var onOpenSureSelector = composer.K()
                if (selectorChanged || onOpenSureSelector === empty) {
                    onOpenSureSelector = ArgumentNavigateAction(controller, 10)
                    composer.g0(onOpenSureSelector)
                }
                SahifehScreen(
                    onBack as Function0<*>,
                    onOpenSureSelector as Function1<*, *>,
                    null,
                    composer,
                    0,
                )
            }
        }
        // Unit is returned for every kind, so callers get no result from the screen functions.
        return Unit
    }
}
