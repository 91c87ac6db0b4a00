/*
 * Supplies the content for navigation destinations. h receives a scope, a back-stack entry, a
 * composer and an Int, and routeIndex picks which screen to emit. Each branch builds zero-argument
 * callbacks bound to navigator (BackActionReference, DelegatedAction, CallbackReference or
 * NavigationLambda) and hands them to the screen together with the composer. Routes 0 to 3 also
 * read one argument from a typed route object taken from the entry. Every callback follows one
 * pattern: c.h(navigator) and c.K() are consulted, and a new object is built and passed to c.g0
 * only when needed.
 */
package app.alriren

import app.core.tasks.NamazScreen
import app.calendar.DelegatedAction
import app.challenge.ChallengeScreen
import charity.CharityScreen
import charity.CharitySettings
import app.faraj.FarajScreen
import app.library.ui.QuranSurahScreen
import app.library.ui.SahifehPrayerScreen
import app.navigation.NavigationHelper
import app.navigation.actions.CalendarScreen
import app.navigation.actions.NavigationLambda
import app.navigation.actions.PrayerSettingsScreen
import app.ui.CallbackReference
import ir.quatalix.app.navigation.HifzStudyRoute
import ir.quatalix.app.navigation.HifzVerseRoute
import ir.quatalix.app.navigation.SahifehPrayerRoute
import ir.quatalix.app.navigation.SurahRoute

/**
 * Content of a navigation destination; [routeIndex] selects the screen.
 * Each callback is remembered in the composer and rebuilt when [navigator] changes.
 */
class ComposableRouteLambda(
    val navigator: NavigationHelper,
    val routeIndex: Int,
) : ed.g_2<Any?, Any?, Any?, Any?, Any> {
    /**
     * The four parameters arrive untyped and every branch casts them to r.j, l5.i_2, c1.s_2 and
     * Int, so a caller passing other types gets a ClassCastException.
     */
    override fun h(
        scope: Any?,
        entry: Any?,
        composer: Any?,
        changed: Any?,
    ): Any {
        // routeIndex values 0 to 9 each have a branch; every other value, negative or above 9,
        // falls to the last branch.
        when (routeIndex) {
            0 -> {
                val s = scope as r.j
                val e = entry as l5.i_2
                val c = composer as c1.s_2
                val x = changed as Int
                // a.a_2.V is given the entry and HifzVerseRoute::class, and its result is cast to
                // HifzVerseRoute to read verseId, so V must return that type for this entry.
                val verseId = (a.a_2.V(e, HifzVerseRoute::class) as HifzVerseRoute).verseId
                val path = c.h(navigator)
                var v = c.K()
                // A fresh reference is built and passed to c.g0 when c.h(navigator) is true or
                // c.K() returns c1.n_2.a; otherwise the object returned by c.K() is passed on
                // unchanged.
                if (path || v === c1.n_2.a) {
                    // The trailing 3 is BackActionReference's selector, whose branch calls back()
                    // on navigator; the two 0s are arity and flags.
                    v = BackActionReference(0, navigator, NavigationHelper::class.java, "back", "back()V", 0, 3, )
                    c.g0(v)
                }
                HifzScreens3.verseDetail(
                    verseId = verseId,
                    onBack = (v as kd.e_2<*>) as ed.a_2<*>,
                    modifier = null,
                    composer = c,
                    changed = 0,)
            }

            1 -> {
                val s = scope as r.j
                val e = entry as l5.i_2
                val c = composer as c1.s_2
                val x = changed as Int
                val verseId = (a.a_2.V(e, HifzStudyRoute::class) as HifzStudyRoute).verseId
                val path = c.h(navigator)
                var v = c.K()
                if (path || v === c1.n_2.a) {
                    // Selector 6 also resolves to NavigationHelper.back() in BackActionReference,
                    // just as 3 does in route 0.
                    v = BackActionReference(0, navigator, NavigationHelper::class.java, "back", "back()V", 0, 6, )
                    c.g0(v)
                }
                HifzScreens2.verseScreen(
                    verseId = verseId,
                    onBack = (v as kd.e_2<*>) as ed.a_2<*>,
                    modifier = null,
                    composer = c,
                    changed = 0,)
            }

            2 -> {
                val s = scope as r.j
                val e = entry as l5.i_2
                val c = composer as c1.s_2
                val x = changed as Int
                // The number field of the SurahRoute read from the entry goes unchanged to
                // QuranSurahScreen.
                val number = (a.a_2.V(e, SurahRoute::class) as SurahRoute).number
                val path = c.h(navigator)
                var v = c.K()
                if (path || v === c1.n_2.a) {
                    // Selector 18 is another back() branch of BackActionReference.
                    v = BackActionReference(0, navigator, NavigationHelper::class.java, "back", "back()V", 0, 18, )
                    c.g0(v)
                }
                QuranSurahScreen(
                    number = number,
                    onBack = (v as kd.e_2<*>) as ed.a_2<*>,
                    modifier = null,
                    composer = c,
                    changed = 0,)
            }

            3 -> {
                val s = scope as r.j
                val e = entry as l5.i_2
                val c = composer as c1.s_2
                val x = changed as Int
                val id = (a.a_2.V(e, SahifehPrayerRoute::class) as SahifehPrayerRoute).id
                val path = c.h(navigator)
                var v = c.K()
                if (path || v === c1.n_2.a) {
                    // Selector 22 maps to back() as well; routes 0 to 3 differ only in selector,
                    // route class and target screen.
                    v = BackActionReference(0, navigator, NavigationHelper::class.java, "back", "back()V", 0, 22, )
                    c.g0(v)
                }
                SahifehPrayerScreen(
                    id = id,
                    onBack = (v as kd.e_2<*>) as ed.a_2<*>,
                    modifier = null,
                    composer = c,
                    changed = 0,)
            }

            4 -> {
                val s = scope as r.j
                val e = entry as l5.i_2
                val c = composer as c1.s_2
                val x = changed as Int
                val path = c.h(navigator)
                var v = c.K()
                if (path || v === c1.n_2.a) {
                    // Routes 4 to 6 use DelegatedAction with the same name and signature strings;
                    // selector 5 is interpreted by DelegatedAction, not by BackActionReference's
                    // table.
                    v = DelegatedAction(0, navigator, NavigationHelper::class.java, "back", "back()V", 0, 5, )
                    c.g0(v)
                }
                NamazScreen.NamazContent(
                    onBack = (v as kd.e_2<*>) as ed.a_2<*>,
                    modifier = null,
                    composer = c,
                    changed = 0,)
            }

            5 -> {
                val s = scope as r.j
                val e = entry as l5.i_2
                val c = composer as c1.s_2
                val x = changed as Int
                val path = c.h(navigator)
                var v = c.K()
                // c1.n_2.a is read once into empty and reused for both checks below.
                val empty = c1.n_2.a
                if (path || v === empty) {
                    v = DelegatedAction(0, navigator, NavigationHelper::class.java, "back", "back()V", 0, 25, )
                    c.g0(v)
                }
                val onBack = (v as kd.e_2<*>) as ed.a_2<*>
                // A second c.h(navigator) and c.K() pair guards the NavigationLambda, checked
                // after onBack's pair and before CalendarScreen is called.
                val path2 = c.h(navigator)
                var v2 = c.K()
                if (path2 || v2 === empty) {
                    // NavigationLambda index 0 becomes CalendarScreen's onNavigateMessages
                    // callback.
                    v2 = NavigationLambda(navigator, 0)
                    c.g0(v2)
                }
                CalendarScreen(
                    onBack = onBack,
                    onNavigateMessages = v2 as ed.a_2<*>,
                    modifier = null,
                    composer = c,
                    changed = 0,)
            }

            6 -> {
                val s = scope as r.j
                val e = entry as l5.i_2
                val c = composer as c1.s_2
                val x = changed as Int
                val path = c.h(navigator)
                var v = c.K()
                if (path || v === c1.n_2.a) {
                    v = DelegatedAction(0, navigator, NavigationHelper::class.java, "back", "back()V", 0, 26, )
                    c.g0(v)
                }
                PrayerSettingsScreen(
                    onBack = (v as kd.e_2<*>) as ed.a_2<*>,
                    modifier = null,
                    composer = c,
                    changed = 0,)
            }

            7 -> {
                val s = scope as r.j
                val e = entry as l5.i_2
                val c = composer as c1.s_2
                val x = changed as Int
                val path = c.h(navigator)
                var v = c.K()
                val empty = c1.n_2.a
                if (path || v === empty) {
                    // Routes 7 to 9 and the final branch use CallbackReference for onBack, with
                    // selectors 1, 9, 10 and 13 respectively.
                    v = CallbackReference(0, navigator, NavigationHelper::class.java, "back", "back()V", 0, 1, )
                    c.g0(v)
                }
                val onBack = (v as kd.e_2<*>) as ed.a_2<*>
                val path2 = c.h(navigator)
                var v2 = c.K()
                if (path2 || v2 === empty) {
                    // NavigationLambda indices 1 and 2 feed ChallengeScreen's second and fourth
                    // positional arguments.
                    v2 = NavigationLambda(navigator, 1)
                    c.g0(v2)
                }
                val second = v2 as ed.a_2<*>
                // sharedViewModel is read from navigator on every call and passed as the third
                // argument, between the two NavigationLambda callbacks.
                val shared = navigator.sharedViewModel
                val path3 = c.h(navigator)
                var v3 = c.K()
                if (path3 || v3 === empty) {
                    v3 = NavigationLambda(navigator, 2)
                    c.g0(v3)
                }
                // Arguments here are positional: onBack, the index-1 lambda, the shared view
                // model, the index-2 lambda, null, the composer and 0.
                ChallengeScreen(
                    onBack,
                    second,
                    shared,
                    v3 as ed.a_2<*>,
                    null,
                    c,
                    0,)
            }

            8 -> {
                val s = scope as r.j
                val e = entry as l5.i_2
                val c = composer as c1.s_2
                val x = changed as Int
                val path = c.h(navigator)
                var v = c.K()
                val empty = c1.n_2.a
                if (path || v === empty) {
                    v = CallbackReference(0, navigator, NavigationHelper::class.java, "back", "back()V", 0, 9, )
                    c.g0(v)
                }
                val onBack = (v as kd.e_2<*>) as ed.a_2<*>
                val path2 = c.h(navigator)
                var v2 = c.K()
                if (path2 || v2 === empty) {
                    // NavigationLambda index 3 becomes onNavigateFinalTribute.
                    v2 = NavigationLambda(navigator, 3)
                    c.g0(v2)
                }
                CharityScreen(
                    onBack = onBack,
                    onNavigateFinalTribute = v2 as ed.a_2<*>,
                    modifier = null,
                    composer = c,
                    changed = 0,)
            }

            9 -> {
                val s = scope as r.j
                val e = entry as l5.i_2
                val c = composer as c1.s_2
                val x = changed as Int
                val path = c.h(navigator)
                var v = c.K()
                if (path || v === c1.n_2.a) {
                    // CallbackReference selector 10 is the only callback this route builds, since
                    // CharitySettingsScreen takes onBack alone here.
                    v = CallbackReference(0, navigator, NavigationHelper::class.java, "back", "back()V", 0, 10, )
                    c.g0(v)
                }
                CharitySettings.CharitySettingsScreen(
                    onBack = (v as kd.e_2<*>) as ed.a_2<*>,
                    modifier = null,
                    composer = c,
                    changed = 0,)
            }

            else -> {
                // Besides its own route, this branch catches every routeIndex outside 0 to 9, so
                // such values show FarajScreen rather than failing.
                val s = scope as r.j
                val e = entry as l5.i_2
                val c = composer as c1.s_2
                val x = changed as Int
                val path = c.h(navigator)
                var v = c.K()
                val empty = c1.n_2.a
                if (path || v === empty) {
                    v = CallbackReference(0, navigator, NavigationHelper::class.java, "back", "back()V", 0, 13, )
                    c.g0(v)
                }
                val onBack = (v as kd.e_2<*>) as ed.a_2<*>
                val path2 = c.h(navigator)
                var v2 = c.K()
                if (path2 || v2 === empty) {
                    // NavigationLambda index 4 is passed as onOpenHub; across all branches,
                    // indices 0 to 4 are each used once.
                    v2 = NavigationLambda(navigator, 4)
                    c.g0(v2)
                }
                FarajScreen(
                    onBack = onBack,
                    onOpenHub = v2 as ed.a_2<*>,
                    modifier = null,
                    composer = c,
                    changed = 0,)
            }

        }
        // h returns Unit on every branch; its work is the screen call made with composer c.
        return Unit
    }
}
