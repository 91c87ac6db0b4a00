@file:Suppress("UNCHECKED_CAST")

package app.bind

import android.content.Context
import app.alriren.HifzProgressRepository
import app.alriren.HifzReminderScheduler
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
import app.data.PlanLocalStore
import app.data.SessionChecker
import app.data.SessionStore
import app.data.SettingsStore
import app.data.SyncRepository
import app.faraj.FarajAlarmScheduler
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
val AppComponent.contextModule: Context get() = handle.provideContext()

/** The application context this module was built with. */
fun ApplicationContextModule.provideContext(): Context = ApplicationContextModule_ProvideContextFactory.provideContext(this)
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
internal val AppComponent.sessionRepositoryProvider get() = provider12 as Provider<SessionRepository>
val AppComponent.serviceBundleProvider get() = provider13 as Provider<ServiceBundle>
val AppComponent.refreshTokenApiProvider get() = provider14 as Provider<RefreshTokenApi>
val AppComponent.settingsStoreProvider get() = provider15 as Provider<SettingsStore>
val AppComponent.appDataCleanerProvider get() = provider16 as Provider<AppDataCleaner>
val AppComponent.diskCacheProvider get() = provider17 as Provider<DiskCache>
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
val AppComponent.cachedApiRepositoryProvider get() = provider34 as Provider<NarrationRepository>
val AppComponent.authRepositoryProvider get() = provider37 as Provider<AuthRepository>
val AppComponent.otherStartupContributionProvider get() = provider39 as Provider<AppConfigRepository>
val AppComponent.startupContributionProvider get() = provider43 as Provider<SessionChecker>
