/*
 * Gives AppComponent's numbered provider slots typed names. Each getter in the first group reads
 * one slot and casts it to a Provider of the bound type. A second group exposes the same bindings
 * under the names the view-model factory uses. Three more bindings get a new Provider on every
 * read instead of a slot. The casts are unchecked because the type argument is erased at runtime,
 * which is what the file-wide suppression silences. A slot that holds some other type therefore
 * fails only where the value from get() is used as the wrong class. The receiver and service
 * injectors read their dependencies through these getters.
 */
@file:Suppress("UNCHECKED_CAST")

package app.bind

import android.content.Context
import app.alriren.HifzProgressRepository
import analytics.Analytics
import app.alriren.HifzReminderScheduler
import app.alriren.HifzRepository
import app.auth.ApiService
import app.auth.DiskCache as OfflineDiskCache
import app.auth.RefreshTokenApi
import app.auth.ServiceBundle
import app.auth.SessionRepository
import app.challenge.ChallengeReminderScheduler
import app.challenge.ChallengeSync
import app.core.tasks.NamazSyncRepository
import app.data.AppConfigRepository
import app.data.AppDataCleaner
import app.data.AuthRepository
import app.data.DeviceRepository
import app.data.DiskCache
import app.data.MessagingRepository
import app.data.NarrationCache
import app.data.PlanRepository
import app.data.SettingsRepository
import app.data.TutorialStore
import app.data.UserProfileRepository
import app.data.PlanLocalStore
import app.data.SessionChecker
import app.data.SessionStore
import app.data.SettingsStore
import app.data.SyncRepository
import app.faraj.FarajAlarmScheduler
import app.faraj.FarajTextSource
import app.prayer.PrayerTimeRepository
import app.library.ui.LibraryRepository
import app.data.NarrationRepository
import app.navigation.actions.CalendarRepository
import app.notifications.PreferenceStore
import app.notifications.ReminderRescheduler
import app.plans.reminder.PlanReminderScheduler
import app.plans.reminder.RosterPdfBuilder
import app.push.NotificationPrefs
import app.push.PushRepository
import charity.CharityReminderScheduler
import charity.CharityStore
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Provider
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient

// AppComponent keeps its bindings as numbered providers (ProviderFactory2's case numbers); these
// are the names its users read them by.
val AppComponent.applicationContextModule: ApplicationContextModule get() = handle
/**
 * Reads the context through the module on every access rather than storing it.
 * farajTextSourceProvider below passes this value to each FarajTextSource it builds.
 */
val AppComponent.contextModule: Context get() = handle.provideContext()

/** The application context this module was built with. */
fun ApplicationContextModule.provideContext(): Context = ApplicationContextModule_ProvideContextFactory.provideContext(this)
/**
 * Each getter reads its slot at call time and returns the provider itself, not a value, so callers
 * decide when get() runs. Whether repeated get() calls share one instance is up to the slot's
 * provider, not this getter.
 */
val AppComponent.reminderReschedulerProvider get() = provider0 as Provider<ReminderRescheduler>
val AppComponent.challengeReminderSchedulerProvider get() = provider1 as Provider<ChallengeReminderScheduler>
val AppComponent.preferenceStoreProvider get() = provider2 as Provider<PreferenceStore>
val AppComponent.jsonProvider get() = provider3 as Provider<Json>
val AppComponent.charityReminderSchedulerProvider get() = provider4 as Provider<CharityReminderScheduler>
val AppComponent.farajAlarmSchedulerProvider get() = provider5 as Provider<FarajAlarmScheduler>
val AppComponent.hifzReminderSchedulerProvider get() = provider6 as Provider<HifzReminderScheduler>
val AppComponent.hifzProgressRepositoryProvider get() = provider7 as Provider<HifzProgressRepository>
val AppComponent.syncRepositoryProvider get() = provider8 as Provider<SyncRepository>
val AppComponent.apiServiceProvider get() = provider9 as Provider<ApiService>
val AppComponent.httpClientProvider get() = provider10 as Provider<OkHttpClient>
val AppComponent.sessionStoreProvider get() = provider11 as Provider<SessionStore>
/**
 * Marked internal, so only this module can reach the session repository's provider; every other
 * name in this file is public.
 */
internal val AppComponent.sessionRepositoryProvider get() = provider12 as Provider<SessionRepository>
val AppComponent.serviceBundleProvider get() = provider13 as Provider<ServiceBundle>
val AppComponent.refreshTokenApiProvider get() = provider14 as Provider<RefreshTokenApi>
val AppComponent.settingsStoreProvider get() = provider15 as Provider<SettingsStore>
val AppComponent.appDataCleanerProvider get() = provider16 as Provider<AppDataCleaner>
val AppComponent.diskCacheProvider get() = provider17 as Provider<DiskCache>
/**
 * Two DiskCache types coexist. The import alias keeps the app.auth one, in slot 18, apart from
 * app.data.DiskCache, in slot 17.
 */
val AppComponent.offlineDiskCacheProvider get() = provider18 as Provider<OfflineDiskCache>
val AppComponent.planLocalStoreProvider get() = provider19 as Provider<PlanLocalStore>
val AppComponent.planReminderManagerProvider get() = provider20 as Provider<RosterPdfBuilder>
val AppComponent.namazSyncRepositoryProvider get() = provider21 as Provider<NamazSyncRepository>
val AppComponent.startupControllerProvider get() = provider21 as Provider<NamazSyncRepository>
val AppComponent.charityStoreProvider get() = provider22 as Provider<CharityStore>
val AppComponent.planReminderSchedulerProvider get() = provider23 as Provider<PlanReminderScheduler>
val AppComponent.startupRepositoryProvider get() = provider24 as Provider<CalendarRepository>
val AppComponent.startupSchedulerProvider get() = provider25 as Provider<ChallengeSync>
val AppComponent.libraryRepositoryProvider get() = provider26 as Provider<LibraryRepository>
val AppComponent.deviceRepositoryProvider get() = provider27 as Provider<DeviceRepository>
val AppComponent.pushRepositoryProvider get() = provider28 as Provider<PushRepository>
val AppComponent.notificationPrefsProvider get() = provider29 as Provider<NotificationPrefs>
/**
 * The slot numbers belong to the component, so a getter must name the slot its binding actually
 * lives in, not the next free number. Several skipped numbers, such as 30 and 32, are read in the
 * section below.
 */
val AppComponent.cachedApiRepositoryProvider get() = provider34 as Provider<NarrationRepository>
val AppComponent.authRepositoryProvider get() = provider37 as Provider<AuthRepository>
val AppComponent.otherStartupContributionProvider get() = provider39 as Provider<AppConfigRepository>
val AppComponent.startupContributionProvider get() = provider43 as Provider<SessionChecker>

// The same bindings under the names the view-model factory (ServiceProvider) reads them by.
val AppComponent.apiProvider get() = apiServiceProvider
/**
 * These forward to the getters above instead of reading slots again, so each of these slot numbers
 * is written only once. Moving such a binding means editing only the first section.
 */
val AppComponent.prefStoreProvider get() = preferenceStoreProvider
val AppComponent.charitySchedulerProvider get() = charityReminderSchedulerProvider
val AppComponent.farajSchedulerProvider get() = farajAlarmSchedulerProvider
val AppComponent.hifzSchedulerProvider get() = hifzReminderSchedulerProvider
val AppComponent.hifzProgressProvider get() = hifzProgressRepositoryProvider
val AppComponent.rosterPdfProvider get() = planReminderManagerProvider
val AppComponent.planLocalProvider get() = planLocalStoreProvider
val AppComponent.namazSyncProvider get() = namazSyncRepositoryProvider
val AppComponent.pushRepoProvider get() = pushRepositoryProvider
val AppComponent.authProvider get() = authRepositoryProvider
val AppComponent.reminderRescheduler get() = reminderReschedulerProvider
val AppComponent.planReminderProvider get() = planReminderSchedulerProvider
val AppComponent.calendarRepoProvider get() = startupRepositoryProvider
val AppComponent.challengeSyncProvider get() = startupSchedulerProvider
val AppComponent.libraryProvider get() = libraryRepositoryProvider
val AppComponent.appConfigProvider get() = otherStartupContributionProvider
val AppComponent.sessionCheckerProvider get() = startupContributionProvider
/**
 * From here the factory's names read slots directly, because no getter above covers these numbers.
 */
val AppComponent.planRepoProvider get() = provider30 as Provider<PlanRepository>
val AppComponent.prayerTimesProvider get() = provider32 as Provider<PrayerTimeRepository>
val AppComponent.channelRepoProvider get() = provider33 as Provider<app.channel.ChannelRepository>
val AppComponent.narrationSourceProvider get() = provider35 as Provider<MessagingRepository>
val AppComponent.userProfilesProvider get() = provider36 as Provider<UserProfileRepository>
val AppComponent.hifzRepoProvider get() = provider40 as Provider<HifzRepository>
val AppComponent.tutorialStoreProvider get() = provider41 as Provider<TutorialStore>
val AppComponent.settingsRepoProvider get() = provider42 as Provider<SettingsRepository>

// Bindings the component builds on each call, with no numbered provider of their own.
val AppComponent.analyticsProvider: Provider<Analytics> get() = Provider { Analytics() }
/**
 * Each get() builds a new NarrationCache around whatever slot 34 returns at that moment. For
 * example, two get() calls give two separate caches over the repository from slot 34.
 */
val AppComponent.currencyFlowProvider: Provider<NarrationCache> get() = Provider { NarrationCache(cachedApiRepositoryProvider.get()) }
/**
 * Each get() combines the module's application context with the Json from slot 3 in a new
 * FarajTextSource.
 */
val AppComponent.farajTextSourceProvider: Provider<FarajTextSource> get() = Provider { FarajTextSource(contextModule, jsonProvider.get()) }
