package ir.quatalix.app

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.IdlingRegistry
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.test.platform.app.InstrumentationRegistry
import app.bind.AppComponent
import app.bind.authRepositoryProvider
import app.bind.sessionStoreProvider
import app.home.handleDeepLink
import app.testing.awaitOnMain
import ir.quatalix.R
import ir.quatalix.app.AppTestSupport.stub
import ir.quatalix.app.navigation.AboutRoute
import ir.quatalix.app.navigation.ChallengeRoute
import ir.quatalix.app.navigation.ComingSoonRoute
import ir.quatalix.app.navigation.GroupMembersRoute
import ir.quatalix.app.navigation.HomeTab
import ir.quatalix.app.navigation.MafatihRoute
import ir.quatalix.app.navigation.MafatihTextRoute
import ir.quatalix.app.navigation.MessagesTab
import ir.quatalix.app.navigation.PlanRoute
import ir.quatalix.app.navigation.ProfileRoute
import ir.quatalix.app.navigation.SurahRoute
import ir.quatalix.host.AppSession
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** The app from its launcher activity, with the compose rule's effects in [effects]: sign-in, start and what shows. */
abstract class LauncherActivityTest(effects: CoroutineContext) {
    companion object {
        @JvmStatic @BeforeClass fun host() = AppTestSupport.prepareHost()
    }

    /**
     * The empty rule starts no activity of its own; each test launches MainActivity through
     * ActivityScenario, and the rule finds that activity's compose tree and runs effects in the
     * given context.
     */
    @OptIn(ExperimentalTestApi::class)
    @get:Rule val compose = createEmptyComposeRule(effectContext = effects)
    protected val app: QuatalixApp get() = ApplicationProvider.getApplicationContext()
    protected val component get() = app.generatedComponent() as AppComponent

    @Before fun online() = AppTestSupport.goOnline(app)

    /**
     * Puts a session in place before launch, so the next start opens the shell instead of sign-up.
     */
    protected fun signIn(phone: String) = runBlocking {
        val auth = component.authRepositoryProvider.get()
        auth.requestOtp(phone)
        auth.verifyOtp(phone, stub.issuedOtp(phone))
    }

    /**
     * A null link adds an extra with no value; callers close the scenario with use, so one test
     * can launch more than once.
     */
    protected fun launch(link: String? = null): ActivityScenario<MainActivity> =
        ActivityScenario.launch(Intent(app, MainActivity::class.java).putExtra("link", link))

    protected fun awaitText(text: String) = awaitNode(text, hasText(text, substring = true))

    /** Waits for [matcher]; a timeout tells what the screen showed instead. */
    protected fun awaitNode(what: String, matcher: SemanticsMatcher) = try {
        // Searches the unmerged tree so text inside merged nodes is found; any failure while
        // looking counts as not found yet, and the first matching node is returned.
        awaitOnMain(what) { runCatching { compose.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes(false).firstOrNull() }.getOrNull() }
    } catch (e: IllegalStateException) {
        // The wait's timeout arrives as IllegalStateException and is rethrown as an AssertionError
        // whose message is the printed root tree, or the printing error's text if printing fails
        // too.
        throw AssertionError(runCatching { compose.onAllNodes(isRoot()).printToString() }.getOrElse { it.toString() }, e)
    }

    /** The intro of the first run is passed, as the user does. */
    protected fun skipIntro() {
        awaitText(app.getString(R.string.intro_skip))
        // Waiting first matters, since clicking before the button exists would fail at once.
        compose.onNodeWithText(app.getString(R.string.intro_skip)).performClick()
    }
}

/** The outer graph, the main shell, its links and the user's own sign-out. */
@RunWith(AndroidJUnit4::class)
class MainActivityTest : LauncherActivityTest(EmptyCoroutineContext) {
    @Test fun withoutASessionSignUpOpensAndWithOneTheShellWithItsTabsAndTheLinkGiven() {
        // Without a session the first screen is sign-up; this scenario is closed before signing
        // in, so the second launch starts with the session.
        launch().use { awaitText(app.getString(R.string.reg1_enter)) }
        signIn("+989121000041")
        launch("/about").use {
            skipIntro()
            awaitText(app.getString(R.string.about_subtitle))
            // All five tab labels must exist alongside the About screen, which shows that the link
            // opened inside the shell.
            for (tab in listOf(R.string.tab_home, R.string.tab_plans, R.string.tab_my_plans, R.string.tab_messages, R.string.tab_contact)) {
                compose.onNodeWithText(app.getString(tab)).assertExists()
            }
        }
    }

    @Test fun aNewUserSignsUpThroughTheCodeAndNameStepsIntoTheShell() {
        launch().use {
            awaitText(app.getString(R.string.reg1_enter))
            compose.onNodeWithText(app.getString(R.string.reg1_enter)).performClick()
            // The phone is typed in local form; the session later holds it as +989121000044.
            compose.onAllNodes(hasSetTextAction())[0].performTextInput("09121000044")
            compose.onNodeWithText(app.getString(R.string.reg2_submit)).performClick()
            // the stand-in's debug mode hands the code over and the code step verifies it by itself
            awaitText(app.getString(R.string.reg4_submit))
            // The name step's two text fields are taken in order: first name, then last name.
            compose.onAllNodes(hasSetTextAction())[0].performTextInput("Sara")
            compose.onAllNodes(hasSetTextAction())[1].performTextInput("Ahmadi")
            // The submit button may sit below the visible area, so it is scrolled into view before
            // the click.
            compose.onNodeWithText(app.getString(R.string.reg4_submit)).performScrollTo().performClick()
            skipIntro()
            awaitText(app.getString(R.string.tab_home))
        }
        val user = component.sessionStoreProvider.get().getSession()!!.user
        assertEquals(Triple("+989121000044", "Sara", "Ahmadi"), Triple(user.phone, user.firstName, user.lastName))
        // The name must also have reached the server in the profile request, not only the local
        // session.
        assertTrue(stub.requests().any { it.path() == "me/profile" && it.body().contains("Ahmadi") })
    }

    @Test fun drawerLogoutAsksThenSignsOutAtTheServerAndReturnsToSignUp() {
        signIn("+989121000042")
        val logouts = stub.requests().count { it.path() == "auth/logout" }
        launch().use {
            skipIntro()
            awaitText(app.getString(R.string.tab_home))
            compose.onNodeWithContentDescription(app.getString(R.string.menu)).performClick()
            val logout = app.getString(R.string.drawer_logout)
            compose.onNodeWithText(logout).performScrollTo().performClick()
            // The drawer item and the confirm button share their text, so requiring a dialog
            // ancestor picks the button in the question.
            val confirm = hasText(logout) and hasAnyAncestor(isDialog())
            awaitNode("the question", confirm)
            compose.onNode(confirm).performClick()
            awaitText(app.getString(R.string.reg1_enter))
            // Exactly one logout request went out, and the local session is gone.
            assertEquals(logouts + 1, stub.requests().count { it.path() == "auth/logout" })
            assertNull(component.sessionStoreProvider.get().getSession())
        }
    }
}

/**
 * The session's end, announced from OkHttp's thread, reaches the root's effects on the main thread, as on the phone:
 * the start command's effect dispatcher runs them there at each idle wait.
 */
@RunWith(AndroidJUnit4::class)
class SessionEndTest private constructor(private val effects: AppSession.RuleDispatcher) : LauncherActivityTest(effects) {
    /**
     * JUnit needs a no-argument constructor; it builds the dispatcher once, so the same object
     * goes to the compose rule and to the idling registry.
     */
    constructor() : this(AppSession.RuleDispatcher(StandardTestDispatcher()))

    @Before fun idling() {
        // Registered with Espresso's registry so that the compose rule's idle waits account for
        // the dispatcher's pending effects.
        IdlingRegistry.getInstance().register(effects)
    }

    @After fun noIdling() {
        // Unregistered after each test so that later tests don't wait on this dispatcher.
        IdlingRegistry.getInstance().unregister(effects)
    }

    @Test fun aBlockedUsersSessionEndsOnSignUpWithTheServersReason() {
        signIn("+989121000043")
        launch().use {
            skipIntro()
            awaitText(app.getString(R.string.tab_home))
            // Expiring the access tokens makes the next request go back to the server about the
            // session, which the server refuses for the blocked user with its reason.
            stub.blockUser("+989121000043")
            stub.expireAccessTokens()
            // a link from a notification makes the app ask the server, which refuses the session
            it.onActivity { activity ->
                InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, Intent(activity, MainActivity::class.java).putExtra("link", "/messages"))
            }
            // The reason appears in a dialog before the app returns to sign-up.
            awaitNode("the message", hasText(app.getString(R.string.error_user_blocked)) and hasAnyAncestor(isDialog()))
            awaitText(app.getString(R.string.reg1_enter))
        }
    }
}

/** handleDeepLink's paths on a graph of the routes they lead to. */
@RunWith(AndroidJUnit4::class)
class DeepLinkTest {
    /**
     * A plain compose rule hosts the test content in its own activity, with no app start and no
     * backend involved.
     */
    @get:Rule val compose = createComposeRule()

    /**
     * Each route has an empty destination, so only where navigation ends up is checked; onReady
     * hands out the controller on every composition.
     */
    @Composable
    private fun Graph(onReady: (NavHostController) -> Unit) {
        val nav = rememberNavController()
        NavHost(nav, startDestination = HomeTab.INSTANCE) {
            composable<HomeTab> {}
            composable<ProfileRoute> {}
            composable<PlanRoute> {}
            composable<GroupMembersRoute> {}
            composable<MessagesTab> {}
            composable<AboutRoute> {}
            composable<ChallengeRoute> {}
            composable<SurahRoute> {}
            composable<MafatihRoute> {}
            composable<MafatihTextRoute> {}
            composable<ComingSoonRoute> {}
        }
        onReady(nav)
    }

    @Test fun eachPathOpensItsRouteWithItsArgumentsAndAnUnknownOneStays() {
        lateinit var nav: NavHostController
        lateinit var context: android.content.Context
        compose.setContent { context = LocalContext.current; Graph { nav = it } }
        // Navigates on the idle main thread, then reads the current entry after navigation
        // settles, so each call sees the result of its own link.
        fun open(link: String): androidx.navigation.NavBackStackEntry {
            compose.runOnIdle { handleDeepLink(nav, context, link) }
            return compose.runOnIdle { nav.currentBackStackEntry!! }
        }
        assertTrue(open("/profile").destination.hasRoute(ProfileRoute::class))
        // A leading slash, no slash or a "#/" prefix are all accepted: "services/plans/12" gives
        // PlanRoute("12"), "#/my-plans/5/list" gives GroupMembersRoute("5"), and "list" as the
        // third challenge segment gives ChallengeRoute("7", true).
        assertEquals(PlanRoute("12"), open("services/plans/12").toRoute<PlanRoute>())
        assertEquals(GroupMembersRoute("5"), open("#/my-plans/5/list").toRoute<GroupMembersRoute>())
        assertEquals(ChallengeRoute("7", true), open("/challenge/7/list").toRoute<ChallengeRoute>())
        assertEquals(SurahRoute(2), open("/quran/2").toRoute<SurahRoute>())
        // The node query parameter becomes MafatihRoute's argument, while a path segment after
        // mafatih opens the text route.
        assertEquals(MafatihRoute("3"), open("/mafatih?node=3").toRoute<MafatihRoute>())
        assertEquals(MafatihTextRoute("x"), open("/mafatih/x").toRoute<MafatihTextRoute>())
        // The forum path opens the coming-soon route, checked by its title resource.
        assertEquals(R.string.coming_soon_forum, open("/forum").toRoute<ComingSoonRoute>().titleRes)
        // Opening /messages sets the destination that the next three checks expect to stay
        // unchanged.
        assertTrue(open("/messages").destination.hasRoute(MessagesTab::class))
        // A third challenge segment other than "list", an unknown path and a non-number surah lead nowhere.
        assertTrue(open("/challenge/7/other").destination.hasRoute(MessagesTab::class))
        assertTrue(open("/nowhere").destination.hasRoute(MessagesTab::class))
        assertTrue(open("/quran/x").destination.hasRoute(MessagesTab::class))
        // A web address goes to the browser.
        open("https://example.org/a")
        // Robolectric records the activity that was started; its data is the link exactly as
        // given.
        assertEquals("https://example.org/a", shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity.dataString)
        // An empty link is ignored in the same way as an unknown path.
        assertTrue(open("").destination.hasRoute(MessagesTab::class))
    }
}
