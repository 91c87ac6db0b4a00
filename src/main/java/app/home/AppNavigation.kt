/*
 * Builds the app's main screen and routes all in-app navigation. MainScreen puts a modal drawer, a
 * scaffold with the bottom bar and the nav host, and an intro overlay in one Box. It feeds the
 * bar's badges from ConfigViewModel flows and sends each incoming deep link through
 * handleDeepLink. handleDeepLink parses a link string into a DeepLink, then turns that into a
 * navController call. Tab taps and tab-type links go through navigateToTab, which decides whether
 * to pop back to an existing entry or push with saved and restored tab state. The shared tabs list
 * drives both which bar item is highlighted and how tab navigation behaves.
 */
package app.home

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BookmarkBorder
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.ChatBubbleOutline
import androidx.compose.material.icons.filled.GridView
import androidx.compose.material.icons.filled.Home
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.deeplink.ComingSoonLinks
import app.deeplink.DeepLink
import intro.IntroScreen
import app.notifications.NotificationPermissionUi
import drawer.LoaderViewModel
import app.theme.LocalAppColors
import ir.quatalix.R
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
import ir.quatalix.app.navigation.MessagesTab
import ir.quatalix.app.navigation.MyPlansTab
import ir.quatalix.app.navigation.NamazRoute
import ir.quatalix.app.navigation.PlanRoute
import ir.quatalix.app.navigation.PlansTab
import ir.quatalix.app.navigation.ProfileRoute
import ir.quatalix.app.navigation.QuranRoute
import ir.quatalix.app.navigation.SahifehPrayerRoute
import ir.quatalix.app.navigation.SahifehRoute
import ir.quatalix.app.navigation.SettingsRoute
import ir.quatalix.app.navigation.SurahRoute
import kotlinx.coroutines.launch
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlin.reflect.KClass

/** Bottom-bar tabs; each tab is selected while any of its route classes is on screen. */
val tabs: List<Tab> = listOf(
    Tab(HomeTab.INSTANCE, listOf(HomeTab::class), R.string.tab_home, Icons.Filled.Home),
    Tab(PlansTab.INSTANCE, listOf(PlansTab::class, PlanRoute::class), R.string.tab_plans, Icons.Filled.GridView),
    Tab(
        MyPlansTab.INSTANCE,
        listOf(MyPlansTab::class, GroupRoute::class, GroupMembersRoute::class),
        R.string.tab_my_plans,
        Icons.Filled.BookmarkBorder,
    ),
    Tab(MessagesTab.INSTANCE, listOf(MessagesTab::class), R.string.tab_messages, Icons.Filled.ChatBubbleOutline),
    Tab(ContactTab.INSTANCE, listOf(ContactTab::class), R.string.tab_contact, Icons.Filled.Call),
)

val detailRoutes: List<KClass<*>> = listOf(
    SurahRoute::class, SahifehPrayerRoute::class,
    MafatihTextRoute::class, FarajRoute::class,
)

/**
 * Recomposes on every back-stack change, so the highlight follows whatever the nav host shows,
 * including screens reached from links or the drawer. In dark theme the item colours come from the
 * theme; in light theme they are fixed literals.
 */
@Composable
fun AppBottomBar(navController: NavHostController, unreadCount: Int, showPlansBadge: Boolean) {
    val theme = LocalAppColors.current
    val backStackEntry by navController.currentBackStackEntryAsState()
    val selectedColor = if (theme.isDark) MaterialTheme.colorScheme.primary else Color(0xFF065F46)
    val unselectedColor = if (theme.isDark) theme.textSecondary else Color(0xFF6B7280)
    // The surface colour is 97% opaque and the NavigationBar below is transparent, so the bar's
    // look comes entirely from this surface.
    Surface(
        color = MaterialTheme.colorScheme.surface.copy(alpha = 0.97f),
        shadowElevation = 8.dp,
    ) {
        NavigationBar(containerColor = Color.Transparent) {
            tabs.forEach { tab ->
                val selected = tab.routes.any { backStackEntry?.destination?.hasRoute(it as KClass<*>) == true }
                NavigationBarItem(
                    selected = selected,
                    onClick = { navigateToTab(navController, tab.route) },
                    icon = {
                        BadgedBox(
                            badge = {
                                if (tab.route == MessagesTab.INSTANCE && unreadCount > 0) {
                                    // The Messages badge shows the unread count and only appears
                                    // when the count is above zero. The My Plans badge is a plain
                                    // dot driven by a boolean flag.
                                    Badge { Text(unreadCount.toString()) }
                                } else if (tab.route == MyPlansTab.INSTANCE && showPlansBadge) {
                                    Badge()
                                }
                            },
                        ) {
                            // The label text under each icon carries the tab name, so the icon
                            // itself has no content description.
                            Icon(tab.icon, contentDescription = null)
                        }
                    },
                    label = { Text(stringResource(tab.label)) },
                    colors = NavigationBarItemDefaults.colors(
                        selectedIconColor = selectedColor,
                        selectedTextColor = selectedColor,
                        unselectedIconColor = unselectedColor,
                        unselectedTextColor = unselectedColor,
                    ),
                )
            }
        }
    }
}

/**
 * Owns the NavController and drawer state for the whole session. Everything below shares them: the
 * drawer content, the bottom bar, the nav host and deep-link handling all receive the same
 * navController.
 */
@Composable
fun MainScreen(
    onLoggedOut: () -> Unit,
    deepLink: String?,
    onLinkConsumed: () -> Unit,
    profileViewModel: LoaderViewModel = hiltViewModel(),
    appViewModel: ConfigViewModel = hiltViewModel(),
) {
    val navController = rememberNavController()
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // These flows are collected only while the lifecycle is at least STARTED. Their latest values
    // flow into the drawer, the bottom-bar badges and the nav host.
    val profile = profileViewModel.user.collectAsStateWithLifecycle()
    val unreadMessages = appViewModel.unreadMessages.collectAsStateWithLifecycle()
    val hasNewPlans = appViewModel.hasNewPlans.collectAsStateWithLifecycle()
    val channelBadge = appViewModel.channelBadge.collectAsStateWithLifecycle()
    // Kept here, above the nav host, so the value outlives the composition of individual
    // destinations. Its meaning is decided inside AppNavHost.
    val dialogState = remember { mutableStateOf<Any?>(null) }

    LaunchedEffect(Unit) {
        // Every event received from the profile view model's channel calls onLoggedOut, whatever
        // the event carries. The collection lasts as long as MainScreen stays in composition.
        profileViewModel.events.receiveAsFlow().collect { onLoggedOut() }
    }

    // The permission prompt waits until the intro has been dismissed.
    if (!appViewModel.showIntro.value) {
        // The first argument is true until the "permission_asked" preference has been stored as
        // true; a missing key reads as false. The view model's permissionAsked callback is passed
        // along with it.
        NotificationPermissionUi(
            !appViewModel.prefs.preferences.getBoolean("permission_asked", false),
            appViewModel::permissionAsked,
        )
    }

    // Calls refresh on every resume, including the first one, so badges and other view-model data
    // are reloaded whenever the screen returns to the foreground. Nothing needs undoing on pause.
    LifecycleResumeEffect(key1 = null) {
        appViewModel.refresh()
        onPauseOrDispose { }
    }

    val backStackEntry = navController.currentBackStackEntryAsState()
    val currentRoute = backStackEntry.value?.destination?.route
    // Keyed on the destination's route pattern, not on the entry. Moving between two entries of
    // the same destination with different arguments therefore does not call onDestinationChanged
    // again.
    LaunchedEffect(currentRoute) {
        appViewModel.onDestinationChanged(backStackEntry.value)
    }

    // Runs once for each distinct deepLink value. onLinkConsumed is called after handling, even
    // when the link was unparsable, so the caller can clear it. If the same string were left in
    // place, it would not be handled a second time.
    LaunchedEffect(deepLink) {
        if (deepLink != null) {
            handleDeepLink(navController, context, deepLink)
            onLinkConsumed()
        }
    }

    // navigateUp pops one entry; at the start destination it does nothing here.
    val onBack: () -> Unit = { navController.navigateUp() }

    Box {
        // Swipe gestures are enabled only while the drawer is open, so it can be swiped shut but
        // not swiped open. Opening is left to code that calls drawerState.open.
        ModalNavigationDrawer(
            drawerContent = {
                AppDrawerContent(scope, drawerState, navController, appViewModel, profileViewModel, profile.value)
            },
            drawerState = drawerState,
            gesturesEnabled = drawerState.isOpen,
        ) {
            Scaffold(
                bottomBar = { AppBottomBar(navController, unreadMessages.value, hasNewPlans.value) },
            ) { padding ->
                AppNavHost(navController, padding, drawerState, scope, context, onBack, dialogState, channelBadge.value)
            }
        }
        // While the drawer is open, back closes it. When the drawer is closed this handler is
        // disabled, and back presses go to navigation as usual.
        BackHandler(enabled = drawerState.isOpen) {
            scope.launch { drawerState.close() }
        }
        // Drawn last in the Box, the intro covers the drawer and scaffold until introDone flips
        // showIntro.
        if (appViewModel.showIntro.value) {
            IntroScreen(appViewModel::introDone)
        }
    }
}

/**
 * Opens [deepLink]: http(s) links go to the browser, everything else is read as an in-app
 * path (optionally behind "#" and a leading "services" segment) with query params.
 */
fun handleDeepLink(navController: NavController, context: Context, deepLink: String?) {
    // A null or blank link becomes an empty string, parses to null and does nothing.
    val trimmed = deepLink?.trim() ?: ""
    val link: DeepLink? = when {
        trimmed.isEmpty() -> null
        // The scheme check ignores case, and the trimmed link is handed unchanged to the browser
        // intent.
        trimmed.startsWith("http://", ignoreCase = true) ||
            trimmed.startsWith("https://", ignoreCase = true) -> DeepLink.External(trimmed)
        else -> run {
            // Example: "#/services/plans/42?x=1" loses the leading "#", is cut at "?", has slashes
            // trimmed and is split into [services, plans, 42]. Empty pieces from doubled slashes
            // are dropped.
            val pathSegments = trimmed.removePrefix("#").substringBefore('?').trim('/').split('/')
                .filter { it.isNotEmpty() }
            // Example: "?node=5&a" gives {node=5, a=""}. A link with no "?" produces a single
            // entry with an empty key and value, which no lookup below uses.
            val params = trimmed.substringAfter('?', "").split('&').associate {
                it.substringBefore('=') to it.substringAfter('=', "")
            }
            // Only one leading "services" is removed. So [services, plans, 42] becomes [plans,
            // 42], and a bare "services" opens Home.
            val segments = if (pathSegments.firstOrNull() == "services") pathSegments.drop(1) else pathSegments
            val first = segments.firstOrNull()
            val second = segments.getOrNull(1)
            when {
                // Branches are tried in order, so an exact-match case must stay above a broader
                // prefix case for the same first segment.
                segments.isEmpty() -> DeepLink.Home
                segments == listOf("profile") -> DeepLink.Profile
                // Both "settings" and "settings/app" open the same settings screen.
                segments == listOf("settings") || segments == listOf("settings", "app") -> DeepLink.Settings
                segments == listOf("plans") -> DeepLink.Plans
                // Any second segment is kept as a string id without validation; for example
                // "plans/42" gives Plan("42").
                segments.size == 2 && first == "plans" -> DeepLink.Plan(segments[1])
                segments == listOf("my-plans") -> DeepLink.MyPlans
                segments.size == 2 && first == "my-plans" -> DeepLink.Group(segments[1])
                // "my-plans/7/list" opens the member list. Any other third segment falls through
                // to the final branch and yields null.
                segments.size == 3 && first == "my-plans" && segments[2] == "list" ->
                    DeepLink.GroupMembers(segments[1])
                segments == listOf("messages") -> DeepLink.Messages
                segments == listOf("contact") -> DeepLink.Contact
                // A second segment after "channel" is accepted but ignored.
                first == "channel" && segments.size <= 2 -> DeepLink.Channel
                segments == listOf("") -> DeepLink.Faq
                segments == listOf("about") -> DeepLink.About
                // "challenge" gives Challenge(null, false), and "challenge/7" gives Challenge("7",
                // false). "challenge/7/list" gives Challenge("7", true), while "challenge/7/x"
                // yields null and nothing happens.
                first == "challenge" && segments.size <= 3 ->
                    if (segments.size == 3 && segments[2] != "list") {
                        null
                    } else {
                        DeepLink.Challenge(second, segments.size == 3)
                    }
                segments == listOf("calendar") -> DeepLink.Calendar
                segments == listOf("calendar", "settings") -> DeepLink.CalendarSettings
                segments == listOf("namaz") -> DeepLink.Namaz
                segments == listOf("faraj") -> DeepLink.Faraj
                segments == listOf("charity") -> DeepLink.Charity
                segments == listOf("charity", "settings") -> DeepLink.CharitySettings
                // "quran" opens the Quran list and "quran/2" opens surah 2. A non-numeric second
                // segment such as "quran/abc" makes the whole link null.
                first == "quran" && segments.size <= 2 ->
                    if (second == null) DeepLink.Quran(null) else second.toIntOrNull()?.let { DeepLink.Quran(it) }
                // "mafatih/12?node=5" gives Mafatih("12", "5"). An empty "node=" value is turned
                // into null.
                first == "mafatih" && segments.size <= 2 ->
                    DeepLink.Mafatih(second, params["node"]?.takeIf { it.isNotEmpty() })
                first == "" && segments.size <= 2 ->
                    if (second == null) DeepLink.Sahifeh(null) else second.toIntOrNull()?.let { DeepLink.Sahifeh(it) }
                first == "" -> {
                    val rest = segments.drop(1)
                    val number = rest.getOrNull(1)?.toIntOrNull()
                    val subNumber = rest.getOrNull(2)?.toIntOrNull()
                    when {
                        rest.isEmpty() -> DeepLink.Hifz(null)
                        rest == listOf("review", "all") -> DeepLink.Hifz(0)
                        rest == listOf("vault") || rest == listOf("completed") -> DeepLink.Hifz(6)
                        rest.size == 2 && rest[0] == "vault" -> number?.let { DeepLink.HifzVerse(it) }
                        // Boxes are numbered 1 to 6.
                        rest.size == 2 && rest[0] == "box" -> number?.takeIf { it in 1..6 }?.let { DeepLink.Hifz(it) }
                        rest == listOf("topics") -> DeepLink.HifzTopics(null)
                        rest.size == 2 && rest[0] == "topics" -> number?.let { DeepLink.HifzTopics(it) }
                        rest.size == 3 && rest[0] == "topics" -> subNumber?.let { DeepLink.HifzStudy(it) }
                        rest.size == 2 && rest[0] == "quiz" -> number?.let { DeepLink.HifzQuiz(it) }
                        else -> DeepLink.Hifz(null)
                    }
                }
                else -> {
                    // Used only for single-segment links with no earlier match. A known key yields
                    // a ComingSoon link carrying its mapped value; anything else, or any longer
                    // path, is ignored.
                    val titles = ComingSoonLinks.titles
                    if (segments.size == 1 && titles.containsKey(first)) {
                        DeepLink.ComingSoon(titles.getValue(first!!))
                    } else {
                        null
                    }
                }
            }
        }
    }
    // Tab links go through navigateToTab, Home pops back to the existing HomeTab entry, and the
    // rest are plain pushes. Repeating a pushed link therefore stacks another copy of that screen.
    when (link) {
        is DeepLink.External -> openUrl(context, link.url)
        // Non-inclusive pop: if HomeTab is not on the back stack, popBackStack returns false and
        // nothing changes.
        DeepLink.Home -> navController.popBackStack(HomeTab.INSTANCE, inclusive = false)
        DeepLink.Profile -> navController.navigate(ProfileRoute.INSTANCE)
        DeepLink.Settings -> navController.navigate(SettingsRoute.INSTANCE)
        DeepLink.Plans -> navigateToTab(navController, PlansTab.INSTANCE)
        is DeepLink.Plan -> navController.navigate(PlanRoute(link.planId))
        DeepLink.MyPlans -> navigateToTab(navController, MyPlansTab.INSTANCE)
        is DeepLink.Group -> navController.navigate(GroupRoute(link.groupId))
        is DeepLink.GroupMembers -> navController.navigate(GroupMembersRoute(link.groupId))
        DeepLink.Messages -> navigateToTab(navController, MessagesTab.INSTANCE)
        DeepLink.Contact -> navigateToTab(navController, ContactTab.INSTANCE)
        DeepLink.Channel -> navController.navigate(ChannelRoute.INSTANCE)
        DeepLink.Faq -> navController.navigate(FaqRoute.INSTANCE)
        DeepLink.About -> navController.navigate(AboutRoute.INSTANCE)
        is DeepLink.ComingSoon -> navController.navigate(ComingSoonRoute(link.titleRes))
        is DeepLink.Challenge -> navController.navigate(ChallengeRoute(link.challengeId, link.showList))
        DeepLink.Calendar -> navController.navigate(CalendarRoute.INSTANCE)
        DeepLink.CalendarSettings -> navController.navigate(CalendarSettingsRoute.INSTANCE)
        DeepLink.Namaz -> navController.navigate(NamazRoute.INSTANCE)
        DeepLink.Faraj -> navController.navigate(FarajRoute.INSTANCE)
        DeepLink.Charity -> navController.navigate(CharityRoute.INSTANCE)
        DeepLink.CharitySettings -> navController.navigate(CharitySettingsRoute.INSTANCE)
        is DeepLink.Quran -> navController.navigate(link.surah?.let { SurahRoute(it) } ?: QuranRoute.INSTANCE)
        is DeepLink.Mafatih -> navController.navigate(
            if (link.textId != null) MafatihTextRoute(link.textId) else MafatihRoute(link.node)
        )
        is DeepLink.Sahifeh -> navController.navigate(link.prayer?.let { SahifehPrayerRoute(it) } ?: SahifehRoute.INSTANCE)
        is DeepLink.Hifz -> navController.navigate(link.box?.let { HifzBoxRoute(it) } ?: HifzRoute.INSTANCE)
        is DeepLink.HifzVerse -> navController.navigate(HifzVerseRoute(link.verse))
        is DeepLink.HifzTopics -> navController.navigate(link.topic?.let { HifzTopicRoute(it) } ?: HifzTopicsRoute.INSTANCE)
        is DeepLink.HifzStudy -> navController.navigate(HifzStudyRoute(link.topic))
        is DeepLink.HifzQuiz -> navController.navigate(HifzReviewRoute(0, link.topic))
        // Links that matched nothing, or whose number failed to parse, are dropped without any
        // feedback.
        null -> Unit
    }
}

/**
 * Any failure to start the viewer, such as no installed app handling the URI, is caught and
 * discarded.
 */
fun openUrl(context: Context, link: String) {
    runCatching {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }
}

/** Returns to [route] if it is already on the back stack, otherwise pushes it once. */
fun navigateToRoute(navController: NavController, route: Any) {
    // popBackStack returns true only when a matching entry exists and the stack was popped down to
    // it. In that case no new entry is pushed.
    if (navController.popBackStack(route, inclusive = false)) return
    navController.navigate(route) { launchSingleTop = true }
}

/**
 * Bottom-bar tab navigation. [MessagesTab] and [ContactTab] are pushed like ordinary routes;
 * the other tabs pop back to an existing entry unless the current screen already belongs to a tab.
 */
fun navigateToTab(navController: NavController, route: Any) {
    // Messages and Contact skip the saved-state handling below. They are reused if already on the
    // stack, otherwise pushed once on top of the current screen.
    if (route == MessagesTab.INSTANCE || route == ContactTab.INSTANCE) {
        navigateToRoute(navController, route)
        return
    }
    // Despite its name, this checks only the current destination against every tab's route list.
    // Child screens such as PlanRoute or GroupRoute count as part of a tab.
    val alreadyInBottomTabStack = tabs.any { tab ->
        tab.routes.any { r ->
            navController.currentDestination?.hasRoute(r as KClass<*>) == true
        }
    }
    // From a screen outside the tabs, such as Settings, the first choice is to pop back to an
    // existing entry for the target tab. Only if none exists is it pushed on top of the current
    // screen.
    if (!alreadyInBottomTabStack && navController.popBackStack(route, inclusive = false)) return
    navController.navigate(route) {
        // Standard tab switching: entries above HomeTab are popped with their state saved, and any
        // state saved earlier for the target is restored. For example, leaving a PlanRoute for My
        // Plans and later tapping Plans brings the PlanRoute back.
        if (alreadyInBottomTabStack) {
            popUpTo(HomeTab.INSTANCE) { saveState = true }
            restoreState = true
        }
        // Tapping the tab whose root is already on top does not push a duplicate entry.
        launchSingleTop = true
    }
}
