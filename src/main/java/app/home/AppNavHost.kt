/*
 * Builds the main navigation graph inside the scaffold's padding, and the drawer panel that drives
 * part of that graph. AppNavHost registers one composable destination per type-safe route class,
 * starting at HomeTab. Entries that take arguments read them back with toRoute, and most callbacks
 * either go back through onBack, push another route object or pass an in-app path to
 * handleDeepLink. AppDrawerContent works on the same NavController and closes the drawer before it
 * acts on the chosen entry. Both need a CoroutineScope that lives beyond a single click, because
 * opening and closing the drawer are suspending animations.
 */
package app.home

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.alriren.NavigateAction
import app.alriren.NavigateAction2
import app.library.ui.MafatihScreen
import app.library.ui.MafatihTextScreen
import app.library.ui.QuranScreen
import app.library.ui.QuranSurahScreen
import app.library.ui.SahifehPrayerScreen
import app.library.ui.SahifehScreen
import app.alriren.categoryScreen
import app.alriren.hifzOverview
import app.alriren.hifzScreen
import app.alriren.topicsScreen
import app.alriren.verseDetail
import app.alriren.verseScreen
import app.challenge.ChallengeScreen
import app.contact.showContactScreen
import app.core.tasks.NamazContent
import app.faraj.FarajScreen
import app.navigation.actions.CalendarScreen
import app.navigation.actions.PrayerSettingsScreen
import app.plandetail.PlanScreen
import charity.CharityScreen
import charity.CharitySettingsScreen
import drawer.DrawerContents
import drawer.DrawerDestination
import drawer.LoaderViewModel
import hifz.QuizScreen
import ir.quatalix.app.core.data.User
import ir.quatalix.app.navigation.AboutRoute
import ir.quatalix.app.navigation.CalendarRoute
import ir.quatalix.app.navigation.CalendarSettingsRoute
import ir.quatalix.app.navigation.ChallengeRoute
import ir.quatalix.app.navigation.ChannelRoute
import ir.quatalix.app.navigation.CharityRoute
import ir.quatalix.app.navigation.CharitySettingsRoute
import ir.quatalix.app.navigation.ComingSoonRoute
import ir.quatalix.app.navigation.ContactTab
import ir.quatalix.app.navigation.FaqRoute
import ir.quatalix.app.navigation.FarajRoute
import ir.quatalix.app.navigation.GroupMembersRoute
import ir.quatalix.app.navigation.GroupRoute
import ir.quatalix.app.navigation.HifzBoxRoute
import ir.quatalix.app.navigation.HifzReviewRoute
import ir.quatalix.app.navigation.HifzRoute
import ir.quatalix.app.navigation.HifzStudyRoute
import ir.quatalix.app.navigation.HifzTopicRoute
import ir.quatalix.app.navigation.HifzTopicsRoute
import ir.quatalix.app.navigation.HifzVerseRoute
import ir.quatalix.app.navigation.HomeTab
import ir.quatalix.app.navigation.MafatihRoute
import ir.quatalix.app.navigation.MafatihTextRoute
import ir.quatalix.app.navigation.QuranRoute
import ir.quatalix.app.navigation.SahifehPrayerRoute
import ir.quatalix.app.navigation.SahifehRoute
import ir.quatalix.app.navigation.SurahRoute
import ir.quatalix.app.navigation.MessagesTab
import ir.quatalix.app.navigation.MyPlansTab
import ir.quatalix.app.navigation.NamazRoute
import ir.quatalix.app.navigation.PlanRoute
import ir.quatalix.app.navigation.PlansTab
import ir.quatalix.app.navigation.ProfileRoute
import ir.quatalix.app.navigation.SettingsRoute
import ir.quatalix.app.navigation.TermsRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The main shell's graph, starting at the home tab. Routes whose bodies stand in the merged route
 * classes (RouteScreenContent, ComposableRoute, ContextRouteContent, MainRouteContent) use them;
 * the others call their screens with the callbacks of the compiled route table.
 */
@Composable
fun AppNavHost(
    navController: NavHostController,
    padding: PaddingValues,
    drawerState: DrawerState,
    scope: CoroutineScope,
    context: Context,
    onBack: () -> Unit,
    dialogState: MutableState<Any?>,
    channelBadge: Boolean,
) {
    // DrawerState.open is a suspend function that animates the drawer, so it is launched in the
    // caller's scope and the lambda itself returns at once.
    val openDrawer: () -> Unit = { scope.launch { drawerState.open() } }
    val uriHandler = LocalUriHandler.current
    // This is the shared helper for callbacks that open a fixed route object or a route built from
    // arguments. It calls navigate with default options, so each tap pushes a new back stack entry
    // and a double tap adds two.
    val open: (Any) -> Unit = { navController.navigate(it) }
    // The outer scaffold's padding is applied to the host as a whole, so every destination lays
    // out inside the bars without adding padding of its own.
    NavHost(navController, startDestination = HomeTab.INSTANCE, modifier = Modifier.padding(padding)) {
        // These entries build a content object and invoke it with the AnimatedContentScope
        // receiver and the NavBackStackEntry, which are the two values a composable destination's
        // content receives.
        composable<HomeTab> { MainRouteContent(scope, drawerState, navController, context)(this, it) }
        composable<PlansTab> { ContextRouteContent(openDrawer, navController, context)(this, it) }
        composable<MyPlansTab> { ComposableRoute(openDrawer, navController, 3)(this, it) }
        composable<MessagesTab> { ContextRouteContent(onBack, context, navController)(this, it) }
        // The contact tab gets only onBack and reads nothing from its back stack entry.
        composable<ContactTab> { showContactScreen(onBack) }
        // PlanRoute carries the plan's id, which is read back from the entry with toRoute. The
        // other callbacks get navigation helpers bound to this controller.
        composable<PlanRoute> { entry ->
            PlanScreen(
                onBack = onBack,
                onOpenUrl = MainShellNavHandler(navController, context, 0),
                onOpenMessages = NavigateAction(navController, 7),
                onOpenPlans = NavigateAction(navController, 8),
                onOpenMyPlans = NavigateAction(navController, 9),
                planId = entry.toRoute<PlanRoute>().id,
            )
        }
        composable<GroupRoute> { ComposableRoute(navController, context, 1)(this, it) }
        composable<GroupMembersRoute> { RouteScreenContent(navController, 0)(this, it) }
        composable<ChannelRoute> { ComposableRoute(navController, context, 0)(this, it) }
        composable<FaqRoute> { RouteScreenContent(navController, 1)(this, it) }
        composable<AboutRoute> { RouteScreenContent(navController, 2)(this, it) }
        composable<TermsRoute> { RouteScreenContent(navController, 3)(this, it) }
        composable<ProfileRoute> { RouteScreenContent(navController, 4)(this, it) }
        composable<SettingsRoute> { RouteScreenContent(navController, 5)(this, it) }
        composable<ComingSoonRoute> { RouteScreenContent(navController, 6)(this, it) }
        // The settings button pushes CalendarSettingsRoute on top of the calendar, so going back
        // from the settings returns to it.
        composable<CalendarRoute> { CalendarScreen(onBack, onOpenSettings = { open(CalendarSettingsRoute.INSTANCE) }) }
        composable<CalendarSettingsRoute> { PrayerSettingsScreen(onBack) }
        composable<NamazRoute> { NamazContent(onBack) }
        // The second and fourth arguments go through handleDeepLink with in-app paths rather than
        // route objects, so these two jumps land wherever those paths resolve.
        composable<ChallengeRoute> {
            ChallengeScreen(
                onBack,
                { handleDeepLink(navController, context, "/plans") },
                uriHandler,
                { handleDeepLink(navController, context, "/messages") },
            )
        }
        composable<CharityRoute> { CharityScreen(onBack, onOpenSettings = { open(CharitySettingsRoute.INSTANCE) }) }
        composable<CharitySettingsRoute> { CharitySettingsScreen(onBack) }
        // The hub button here opens SettingsRoute, the same destination that the drawer's settings
        // entry opens.
        composable<FarajRoute> { FarajScreen(onBack, onOpenHub = { open(SettingsRoute.INSTANCE) }) }
        composable<HifzRoute> {
            hifzOverview(onBack, NavigateAction2(navController, 3), NavigateAction(navController, 0))
        }
        // The box number comes from the route. Each review opened from here pushes a
        // HifzReviewRoute that carries this box and the chosen verse id.
        composable<HifzBoxRoute> { entry ->
            hifzScreen(
                entry.toRoute<HifzBoxRoute>().box,
                onBack,
                { box, verseId -> open(HifzReviewRoute(box, verseId)) },
                NavigateAction2(navController, 1),
            )
        }
        composable<HifzReviewRoute> { QuizScreen(onBack, NavigateAction(navController, 1)) }
        // Only the topic's id is passed on: HifzTopicRoute(it.id) carries it, and the topic screen
        // reads it back as topicId.
        composable<HifzTopicsRoute> { topicsScreen(onBack, onOpenTopic = { open(HifzTopicRoute(it.id)) }) }
        composable<HifzTopicRoute> { entry ->
            categoryScreen(entry.toRoute<HifzTopicRoute>().topicId, onBack, NavigateAction2(navController, 2))
        }
        // The study and verse routes both carry a verseId, and each is read back with toRoute on
        // its own route class.
        composable<HifzStudyRoute> { entry -> verseScreen(entry.toRoute<HifzStudyRoute>().verseId, onBack) }
        composable<HifzVerseRoute> { entry -> verseDetail(entry.toRoute<HifzVerseRoute>().verseId, onBack) }
        // onOpen's value is converted with toInt before it reaches the navigation helper, which is
        // called with an Int.
        composable<QuranRoute> { QuranScreen(onBack, onOpen = { NavigateAction2(navController, 9)(it.toInt()) }) }
        composable<SurahRoute> { entry -> QuranSurahScreen(entry.toRoute<SurahRoute>().number, onBack) }
        // The screen gets the node id from the route, and separate helpers for opening another
        // node and for opening a text.
        composable<MafatihRoute> { entry ->
            MafatihScreen(
                entry.toRoute<MafatihRoute>().nodeId,
                onBack,
                onOpenNode = NavigateAction2(navController, 7),
                onOpenText = NavigateAction2(navController, 8),
            )
        }
        composable<MafatihTextRoute> { entry ->
            MafatihTextScreen(entry.toRoute<MafatihTextRoute>().id, onBack, onOpenText = NavigateAction2(navController, 6))
        }
        // As with the Quran list, the value given to onOpen goes through toInt before it reaches
        // the helper.
        composable<SahifehRoute> { SahifehScreen(onBack, onOpen = { NavigateAction2(navController, 10)(it.toInt()) }) }
        composable<SahifehPrayerRoute> { entry -> SahifehPrayerScreen(entry.toRoute<SahifehPrayerRoute>().id, onBack) }
    }
}

/**
 * The drawer (ProfileHistoryContent kind 0): each entry closes the drawer, then opens its screen
 * as the compiled menu action does (the guide shows the intro again); logout signs out through
 * the drawer's view model.
 */
@Composable
fun AppDrawerContent(
    scope: CoroutineScope,
    drawerState: DrawerState,
    navController: NavController,
    appViewModel: ConfigViewModel,
    viewModel: LoaderViewModel,
    user: User?,
) {
    // Every action lambda here launches on the given scope, so the drawer's close animation can be
    // awaited before anything else happens.
    DrawerContents.DrawerPanel(
        user,
        onClose = { scope.launch { drawerState.close() } },
        onNavigate = { destination ->
            scope.launch {
                // close suspends until the drawer has finished closing, so the navigation below
                // starts only after that. Navigating first would bring in the new screen
                // underneath a drawer that is still closing.
                drawerState.close()
                // This is a when statement over an enum, so each new DrawerDestination value needs
                // its own branch here.
                when (destination) {
                    DrawerDestination.PROFILE -> navController.navigate(ProfileRoute.INSTANCE)
                    DrawerDestination.SETTINGS -> navController.navigate(SettingsRoute.INSTANCE)
                    // The guide entry navigates nowhere. It sets the config view model's showIntro
                    // flag to true, and whatever observes that flag shows the intro.
                    DrawerDestination.GUIDE -> appViewModel.showIntro.value = true
                    DrawerDestination.FAQ -> navController.navigate(FaqRoute.INSTANCE)
                    DrawerDestination.ABOUT -> navController.navigate(AboutRoute.INSTANCE)
                    // Support uses navigateToTab with ContactTab, unlike the other entries, which
                    // call navigate directly.
                    DrawerDestination.SUPPORT -> navigateToTab(navController, ContactTab.INSTANCE)
                }
            }
        },
        onLogout = viewModel::logout,
    )
}
