/*
 * Builds view models on demand: a provider is bound to one fixed index, and every get() call
 * constructs a fresh object of the class that index selects. Dependencies are pulled from the
 * AppComponent's providers at the moment of the call and downcast to the parameter types, while
 * the view models that need a SavedStateHandle take it from the StateComponent owner. Some
 * arguments are created in place instead, such as clocks, GoogleIdFetcher and the config from
 * ServiceModule. An index outside 0 to 29 throws AssertionError, so the index-to-class mapping has
 * to stay in step with the indices callers pass in.
 */
package app.bind

import analytics.Analytics
import app.auth.ApiService
import app.auth.OffsetClock
import app.auth.signup.GoogleSignInViewModel
import app.auth.signup.NameViewModel
import app.auth.signup.PhoneInputViewModel
import app.auth.signup.PhoneVerifyViewModel
import app.calendar.GroupViewModel
import app.calendar.PlanViewModel
import app.challenge.ChallengeSync
import app.challenge.ChallengeViewModel
import app.channel.ChannelRepository
import app.channel.ChannelViewModel
import app.contact.ContactViewModel
import app.content.AboutViewModel
import app.content.FaqViewModel
import app.content.TermsViewModel
import app.core.tasks.CounterViewModel
import app.core.tasks.NamazSyncRepository
import app.data.AppConfigRepository
import app.data.AuthRepository
import app.data.DiskCache
import app.data.MessagingRepository
import app.data.NarrationCache
import app.data.NarrationSource
import app.data.PlanLocalStore
import app.data.PlanRepository
import app.data.ServiceModule
import app.data.SessionChecker
import app.data.SessionStore
import app.data.SettingsRepository
import app.data.SettingsStore
import app.data.TutorialStore
import app.data.UserProfileRepository
import app.faraj.FarajAlarmScheduler
import app.faraj.FarajTextSource
import app.faraj.FarajViewModel
import app.alriren.HifzProgressRepository
import app.alriren.HifzReminderScheduler
import app.alriren.HifzRepository
import app.alriren.HifzReviewViewModel
import app.alriren.HifzTutorialViewModel
import app.home.ConfigViewModel
import app.home.HomeViewModel
import app.library.ui.LibraryRepository
import app.library.ui.ReaderViewModel
import app.navigation.actions.ActionsViewModel
import app.navigation.actions.CalendarRepository
import app.notifications.PreferenceStore
import app.notifications.ReminderRescheduler
import app.plandetail.PlanDetailListViewModel
import app.plandetail.PlanDetailViewModel
import app.plans.reminder.PlanReminderScheduler
import app.plans.reminder.RosterPdfBuilder
import app.prayer.PrayerTimeRepository
import app.profile.ProfileViewModel
import app.plans.SettingsViewModel
import app.messages.MessagesViewModel
import drawer.LoaderViewModel
import app.splash.SplashViewModel
import auth.googlesignin.GoogleIdFetcher
import charity.CharityReminderScheduler
import charity.CharityStore
import charity.CharityViewModel
import kotlinx.serialization.json.Json as JsonCodec
import app.push.NotificationPrefs
import app.push.PushRepository
import java.time.Clock
import java.time.ZoneId

// Creates the instance selected by [index].
class ServiceProvider(
    val container: AppComponent,
    val owner: StateComponent,
    val index: Int,
) : javax.inject.Provider<Any?> {
    /**
     * Returns a new object on every call and caches nothing, so whether two view models share a
     * dependency depends only on what each container provider returns. Each `as` cast fails with
     * an exception if a provider yields null or an object of another type, so a wrong binding
     * surfaces when the view model is created rather than later.
     */
    override fun get(): Any? {
        // The index is copied to a local before branching; it is the value fixed at construction,
        // so a given provider always builds the same class.
        var idx = index
        // Indices 0 through 29 each map to exactly one constructor; anything else, for example 30
        // or -1, reaches the else branch and throws AssertionError carrying the bad index.
        return when (idx) {
            // About, Faq and Terms (indices 0, 8 and 29) take the same three dependencies: JSON
            // codec, disk cache and API service. A change to that shared shape has to be made in
            // all three branches.
            0 -> AboutViewModel(json = container.jsonProvider.get() as JsonCodec, cache =
                    container.diskCacheProvider.get() as DiskCache, api =
                    container.apiProvider.get() as ApiService)
            // Only the prayer time repository is passed, under the parameter name store.
            1 -> ActionsViewModel(store = container.prayerTimesProvider.get() as
                    PrayerTimeRepository)
            // Config is taken straight from ServiceModule rather than through a container
            // provider. Every branch that passes `ServiceModule.provideAppConfig()` works the same
            // way.
            2 -> app.navigation.actions.CalendarViewModel(repository =
                    container.calendarRepoProvider.get() as CalendarRepository, prayers =
                    container.prayerTimesProvider.get() as PrayerTimeRepository, config =
                    ServiceModule.provideAppConfig())
            // The zone is read once, when this branch runs, and passed as a value to a new
            // OffsetClock, so each ChallengeViewModel gets its own clock instance.
            // ChallengeViewModel and PlanDetailViewModel (index 23) use OffsetClock, while
            // GroupViewModel and PlanViewModel use Clock.systemDefaultZone().
            3 -> ChallengeViewModel(savedStateHandle = owner.savedStateHandle, repo =
                    container.challengeSyncProvider.get() as ChallengeSync, pdf =
                    container.rosterPdfProvider.get() as RosterPdfBuilder, config =
                    ServiceModule.provideAppConfig(), analytics =
                    container.analyticsProvider.get() as Analytics, clock =
                    OffsetClock(ZoneId.systemDefault()))
            // The channel repository is combined with the push repository and notification
            // preferences, which SettingsViewModel at index 27 also receives.
            4 -> ChannelViewModel(repository = container.channelRepoProvider.get() as
                    ChannelRepository, pushService = container.pushRepoProvider.get() as PushRepository,
                    notificationPrefs = container.notificationPrefsProvider.get() as
                    NotificationPrefs)
            // The Android context is read from container.contextModule as a field, not through a
            // provider call. The narration cache comes from currencyFlowProvider, so both bindings
            // must agree on the NarrationCache type.
            5 -> CharityViewModel(context = container.contextModule, json =
                    container.jsonProvider.get() as JsonCodec, narrationCache =
                    container.currencyFlowProvider.get() as NarrationCache, store =
                    container.charityStoreProvider.get() as CharityStore, prefs =
                    container.prefStoreProvider.get() as PreferenceStore, scheduler =
                    container.charitySchedulerProvider.get() as CharityReminderScheduler, analytics =
                    container.analyticsProvider.get() as Analytics)
            // Config is taken from ServiceModule here, while API, JSON codec and narration source
            // come from container providers.
            6 -> ContactViewModel(api = container.apiProvider.get() as ApiService, json =
                    container.jsonProvider.get() as JsonCodec, messages =
                    container.narrationSourceProvider.get() as NarrationSource, config =
                    ServiceModule.provideAppConfig())
            7 -> LoaderViewModel(profileRepo = container.userProfilesProvider.get()
                    as UserProfileRepository, authRepository = container.authProvider.get() as AuthRepository)
            8 -> FaqViewModel(json = container.jsonProvider.get() as JsonCodec, cache =
                    container.diskCacheProvider.get() as DiskCache, api =
                    container.apiProvider.get() as ApiService)
            // The fallback parameter receives the FarajTextSource; the remaining dependencies are
            // the context, preference store, alarm scheduler and analytics.
            9 -> FarajViewModel(context = container.contextModule, prefStore =
                    container.prefStoreProvider.get() as PreferenceStore, scheduler =
                    container.farajSchedulerProvider.get() as FarajAlarmScheduler, analytics =
                    container.analyticsProvider.get() as Analytics, fallback =
                    container.farajTextSourceProvider.get() as FarajTextSource)
            // A new GoogleIdFetcher is constructed on each call instead of coming from the
            // container, so it is never shared between GoogleSignInViewModel instances.
            10 -> GoogleSignInViewModel(config = container.appConfigProvider.get() as
                    AppConfigRepository, repo = GoogleIdFetcher(), auth =
                    container.authProvider.get() as AuthRepository, loginManager =
                    ServiceModule.provideAppConfig())
            // Clock.systemDefaultZone() returns a system clock bound to the default zone as of
            // this call. PlanViewModel at index 19 gets the same kind of clock.
            11 -> GroupViewModel(savedStateHandle = owner.savedStateHandle, repo =
                    container.planRepoProvider.get() as PlanRepository, local =
                    container.planLocalProvider.get() as PlanLocalStore, pdf =
                    container.rosterPdfProvider.get() as RosterPdfBuilder, clock =
                    Clock.systemDefaultZone())
            // Indices 12 and 13 share the hifz repository, progress repository, reminder scheduler
            // and analytics. The review model also takes the saved state handle, and the tutorial
            // model takes a tutorial store instead.
            12 -> HifzReviewViewModel(savedStateHandle = owner.savedStateHandle, source =
                    container.hifzRepoProvider.get() as HifzRepository, store =
                    container.hifzProgressProvider.get() as HifzProgressRepository, scheduler =
                    container.hifzSchedulerProvider.get() as HifzReminderScheduler, analytics =
                    container.analyticsProvider.get() as Analytics)
            13 -> HifzTutorialViewModel(source = container.hifzRepoProvider.get() as HifzRepository,
                    store = container.hifzProgressProvider.get() as HifzProgressRepository,
                    scheduler = container.hifzSchedulerProvider.get() as HifzReminderScheduler,
                    analytics = container.analyticsProvider.get() as Analytics, tutorial =
                    container.tutorialStoreProvider.get() as TutorialStore)
            // Home reads four repositories: calendar, channel, prayer times and plans, each
            // obtained independently from its own provider.
            14 -> HomeViewModel(calendar = container.calendarRepoProvider.get() as
                    CalendarRepository, channel = container.channelRepoProvider.get() as
                    ChannelRepository, prayerStore = container.prayerTimesProvider.get() as
                    PrayerTimeRepository, plans = container.planRepoProvider.get() as PlanRepository)
            15 -> ReaderViewModel(repository = container.libraryProvider.get() as LibraryRepository,
                    analytics = container.analyticsProvider.get() as Analytics)
            16 -> ConfigViewModel(messages = container.narrationSourceProvider.get() as
                    NarrationSource, local = container.planLocalProvider.get() as
                    PlanLocalStore, analytics = container.analyticsProvider.get() as Analytics,
                    notificationPrefs = container.notificationPrefsProvider.get() as
                    NotificationPrefs, tutorial = container.tutorialStoreProvider.get() as
                    TutorialStore, channel = container.channelRepoProvider.get() as ChannelRepository,
                    plans = container.planRepoProvider.get() as PlanRepository)
            // Index 17 names app.bind.SettingsViewModel in full because the simple name
            // SettingsViewModel is imported from app.plans and is what index 27 builds. Without
            // the qualifier, this branch would resolve to that other class.
            17 -> app.bind.SettingsViewModel(settingsRepository = container.settingsRepoProvider.get() as
                    SettingsRepository, events = container.settingsStoreProvider.get() as
                    SettingsStore)
            18 -> MessagesViewModel(messages = container.narrationSourceProvider.get() as
                    MessagingRepository)
            // Plan view model gets both the remote plan repository and the local plan store, plus
            // the reminder scheduler and roster PDF builder.
            19 -> PlanViewModel(repository = container.planRepoProvider.get() as PlanRepository,
                    cache = container.planLocalProvider.get() as PlanLocalStore, reminderScheduler =
                    container.planReminderProvider.get() as PlanReminderScheduler, rosterPdfBuilder =
                    container.rosterPdfProvider.get() as RosterPdfBuilder, clock =
                    Clock.systemDefaultZone())
            20 -> CounterViewModel(counterRepository = container.namazSyncProvider.get() as
                    NamazSyncRepository)
            // Example: a provider built with index 21 creates PhoneVerifyViewModel and reads
            // owner.savedStateHandle at the time of get(), so the handle belongs to the state
            // owner this provider was built with.
            21 -> PhoneVerifyViewModel(savedStateHandle = owner.savedStateHandle, auth =
                    container.authProvider.get() as AuthRepository, config =
                    ServiceModule.provideAppConfig())
            22 -> PhoneInputViewModel(auth = container.authProvider.get() as AuthRepository, config =
                    ServiceModule.provideAppConfig())
            // Same plan repository binding as indices 11, 14, 16, 19, 24 and 26, combined here
            // with an OffsetClock and analytics.
            23 -> PlanDetailViewModel(savedStateHandle = owner.savedStateHandle, repo =
                    container.planRepoProvider.get() as PlanRepository, config =
                    ServiceModule.provideAppConfig(), clock = OffsetClock(ZoneId.systemDefault()), analytics
                    = container.analyticsProvider.get() as Analytics)
            24 -> PlanDetailListViewModel(repository = container.planRepoProvider.get() as
                    PlanRepository)
            25 -> NameViewModel(savedStateHandle = owner.savedStateHandle, users =
                    container.userProfilesProvider.get() as UserProfileRepository, config =
                    ServiceModule.provideAppConfig())
            // Profile takes the widest mix of sources: user profiles, config, API, JSON codec,
            // plans and the PDF builder.
            26 -> ProfileViewModel(users = container.userProfilesProvider.get() as
                    UserProfileRepository, config = ServiceModule.provideAppConfig(), api =
                    container.apiProvider.get() as ApiService, json = container.jsonProvider.get() as
                    JsonCodec, plans = container.planRepoProvider.get() as PlanRepository,
                    pdf = container.rosterPdfProvider.get() as RosterPdfBuilder)
            // Reminder rescheduling comes from container.reminderRescheduler, which is still
            // called with get() like the other providers.
            27 -> SettingsViewModel(repository = container.settingsRepoProvider.get() as
                    SettingsRepository, plans = container.planLocalProvider.get() as PlanLocalStore,
                    prefs = container.prefStoreProvider.get() as PreferenceStore, reschedulers =
                    container.reminderRescheduler.get() as ReminderRescheduler, push =
                    container.pushRepoProvider.get() as PushRepository, notificationPrefs =
                    container.notificationPrefsProvider.get() as NotificationPrefs)
            // Splash combines the app config repository with the session store and the session
            // checker.
            28 -> SplashViewModel(config = container.appConfigProvider.get() as AppConfigRepository,
                    store = container.sessionStoreProvider.get() as SessionStore,
                    verifier = container.sessionCheckerProvider.get() as SessionChecker)
            29 -> TermsViewModel(json = container.jsonProvider.get() as JsonCodec, cache =
                    container.diskCacheProvider.get() as DiskCache, api =
                    container.apiProvider.get() as ApiService)
            else -> throw AssertionError(idx)
        }
    }
}
