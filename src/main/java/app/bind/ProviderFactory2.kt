/*
 * Builds each object of the app's dependency graph on request: one ProviderFactory2 instance
 * stands for one binding, and its caseId picks which branch of get() runs. Each branch pulls its
 * dependencies from the providers held by AppComponent, so one get() can run other bindings
 * through those providers before it constructs its own result. Network access runs from the
 * authenticated OkHttp client through the ApiService branch into the repositories that take an
 * ApiService. Token refresh calls go through a separate client with no session dependencies. Where
 * two bindings would need each other, one side takes a provider or lambda and resolves it only
 * when it is first used.
 */
package app.bind

import app.auth.ApiService
import app.auth.AuthTokenInterceptor
import app.auth.OfflineCacheInterceptor
import app.auth.DiskCache as OfflineDiskCache
import app.auth.TokenAuthenticator
import app.auth.createRetrofit
import app.auth.RefreshTokenApi
import app.auth.ServiceBundle
import app.data.ServiceModule
import app.auth.SessionRepository
import app.challenge.ChallengeReminderScheduler
import app.challenge.ChallengeSync
import app.channel.ChannelRepository
import app.core.tasks.NamazSyncRepository
import app.data.AppConfigRepository
import app.data.AppDataCleaner
import app.data.AuthRepository
import app.data.CachedApiRepository
import app.data.SettingsFactory
import app.data.DeviceRepository
import app.data.DiskCache
import app.data.MessagingRepository
import app.data.PlanLocalStore
import app.data.PlanRepository
import app.data.SessionChecker
import app.data.SessionStore
import app.data.SettingsRepository
import app.data.SettingsStore
import app.data.SyncRepository
import app.data.TutorialStore
import app.data.UserProfileRepository
import app.faraj.FarajAlarmScheduler
import app.faraj.FarajPrefs
import app.alriren.HifzProgressRepository
import app.alriren.HifzReminderScheduler
import app.alriren.HifzRepository
import app.library.ui.LibraryRepository
import app.navigation.actions.CalendarRepository
import app.notifications.PreferenceStore
import app.notifications.ReminderRescheduler
import app.notifications.ReminderScheduler
import app.plans.reminder.RosterPdfBuilder
import app.plans.reminder.PlanReminderScheduler
import app.prayer.PrayerTimeRepository
import app.push.NotificationPrefs
import app.push.PushRepository
import app.social.AppConfig
import charity.CharityReminderScheduler
import charity.CharityStore
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import dagger.internal.SetBuilder
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Response
import java.util.Objects

/**
 * module supplies every dependency provider and the application context, while caseId is fixed at
 * construction, so an instance always builds the same kind of object. An id outside 0 to 43 fails
 * only when get() is called, with an AssertionError that carries the id.
 */
class ProviderFactory2(@JvmField val module: AppComponent, @JvmField val caseId: Int) : Provider<Any> {
    override fun get(): Any {
        // Read from ServiceModule on every call to get(), whatever the case, but only the two
        // OkHttp clients in cases 10 and 14 use it.
        val networkInterceptor = ServiceModule.networkInterceptor
        when (caseId) {
            0 -> {
                // Collects the five reminder schedulers into one set so ReminderRescheduler can
                // work over all of them through the ReminderScheduler type. Each get() here may
                // build a scheduler, which in turn resolves its own dependencies through the
                // module.
                val builder = SetBuilder.newSetBuilder<ReminderScheduler>(6)
                builder.add(module.challengeReminderSchedulerProvider.get())
                builder.add(module.charityReminderSchedulerProvider.get())
                builder.add(module.farajAlarmSchedulerProvider.get())
                builder.add(module.hifzReminderSchedulerProvider.get())
                builder.add(module.planReminderSchedulerProvider.get())
                val set = builder.build()
                return ReminderRescheduler(set)
            }

            1 -> {
                val context = module.contextModule.applicationContext
                val preferenceStore = module.preferenceStoreProvider.get()
                val json = module.jsonProvider.get()
                return ChallengeReminderScheduler(context, preferenceStore, json)
            }

            2 -> {
                val context = module.contextModule.applicationContext
                return PreferenceStore(context)
            }

            3 -> {
                // Shared serializer settings. encodeDefaults writes properties even when they hold
                // their default value. ignoreUnknownKeys lets decoding skip JSON fields the target
                // class does not declare instead of throwing.
                return Json {
                    encodeDefaults = true
                    ignoreUnknownKeys = true
                }
            }

            4 -> {
                val context = module.contextModule.applicationContext
                val preferenceStore = module.preferenceStoreProvider.get()
                return CharityReminderScheduler(context, preferenceStore)
            }

            5 -> {
                val context = module.contextModule.applicationContext
                val preferenceStore = module.preferenceStoreProvider.get()
                return FarajAlarmScheduler(context, preferenceStore)
            }

            6 -> {
                val context = module.contextModule.applicationContext
                val hifzProgressRepository = module.hifzProgressRepositoryProvider.get()
                val preferenceStore = module.preferenceStoreProvider.get()
                return HifzReminderScheduler(context, hifzProgressRepository, preferenceStore)
            }

            7 -> {
                val context = module.contextModule.applicationContext
                val json = module.jsonProvider.get()
                val syncRepository = module.syncRepositoryProvider.get()
                val sessionStore = module.sessionStoreProvider.get()
                // Passed as a provider, not an instance. Case 6 builds HifzReminderScheduler from
                // HifzProgressRepository, so calling get() here would build the scheduler, which
                // asks for this repository again and loops.
                val hifzReminderScheduler = module.hifzReminderSchedulerProvider
                return HifzProgressRepository(context, json, syncRepository, sessionStore, hifzReminderScheduler)
            }

            8 -> {
                val apiService = module.apiServiceProvider.get()
                val json = module.jsonProvider.get()
                return SyncRepository(apiService, json)
            }

            9 -> {
                val client = module.httpClientProvider.get()
                val json = module.jsonProvider.get()
                // Retrofit turns the ApiService interface into an implementation whose calls go
                // through the client from httpClientProvider, so they get that client's timeouts,
                // interceptors and authenticator.
                val service = createRetrofit(client, json).create(ApiService::class.java)
                return service
            }

            10 -> {
                val context = module.contextModule.applicationContext
                val sessionStore = module.sessionStoreProvider.get()
                // The auth interceptor and the authenticator are created per client here, not
                // taken from the module. The interceptor gets sessionStore, and the authenticator
                // gets sessionRepository. OkHttp consults the authenticator when a response
                // demands authentication (HTTP 401).
                val authInterceptor = AuthTokenInterceptor(sessionStore)
                val sessionRepository = module.sessionRepositoryProvider.get()
                val authenticator = TokenAuthenticator(sessionRepository)
                val offline = module.offlineDiskCacheProvider.get()
                // Read by the offline interceptor; assigned once the client is built.
                var client: OkHttpClient? = null
                // The lambda reads the local client variable: a background refresh queued before the
                // client is assigned in the also block below is dropped.
                val offlineInterceptor = OfflineCacheInterceptor(offline, SettingsFactory(context, 2) as () -> Boolean, { request ->
                    client?.newCall(request)?.enqueue(object : Callback {
                        // Background results are not surfaced: failures are dropped, and each
                        // response is closed at once so its connection is released rather than
                        // left open.
                        override fun onFailure(call: Call, e: java.io.IOException) = Unit
                        override fun onResponse(call: Call, response: Response) = response.close()
                    })
                })
                val builder = OkHttpClient.Builder()
                // 20 seconds to connect and 30 seconds of inactivity allowed on read and write;
                // the refresh client in case 14 repeats the same values.
                builder.connectTimeout(20L, TimeUnit.SECONDS)
                builder.readTimeout(30L, TimeUnit.SECONDS)
                builder.writeTimeout(30L, TimeUnit.SECONDS)
                // networkInterceptor is a network interceptor, while the offline and auth interceptors
                // are application interceptors.
                builder.addNetworkInterceptor(networkInterceptor)
                val interceptors = builder.interceptors()
                // Application interceptors run in the order they are added, so offlineInterceptor
                // is outermost. It sees each request before authInterceptor does, and it sees each
                // response after authInterceptor does.
                interceptors.add(offlineInterceptor)
                interceptors.add(authInterceptor)
                builder.authenticator(authenticator)
                // Requests enqueued by the offline interceptor's lambda use this same client, so
                // they pass through both application interceptors and the authenticator again.
                return builder.build().also { client = it }
            }

            11 -> {
                val context = module.contextModule.applicationContext
                val json = module.jsonProvider.get()
                return SessionStore(context, json)
            }

            12 -> {
                val sessionStore = module.sessionStoreProvider.get()
                val serviceBundle = module.serviceBundleProvider.get()
                val settingsStore = module.settingsStoreProvider.get()
                val provider = module.appDataCleanerProvider
                // Kept as a provider and only read inside the lambda. AppDataCleaner needs
                // HifzProgressRepository, which needs SyncRepository, then ApiService, then the
                // client from case 10, which asks for sessionRepositoryProvider. Resolving it now
                // would loop back here. requireNonNull throws if the provider is null, and a
                // provider that is already a DoubleCheck is not wrapped again.
                val data = if (provider is DoubleCheck<*>) provider else DoubleCheck.provider(Objects.requireNonNull(provider))
                // The lambda defers AppDataCleaner until SessionRepository invokes it. Because
                // data is a DoubleCheck, repeated invocations return the same cleaner instance
                // instead of building a new one.
                return SessionRepository(sessionStore, serviceBundle, settingsStore, { data.get() })
            }

            13 -> {
                val refreshTokenApi = module.refreshTokenApiProvider.get()
                val json = module.jsonProvider.get()
                // Built on RefreshTokenApi, whose client in case 14 needs only Json and the
                // network interceptor. Resolving ServiceBundle from SessionRepository therefore
                // never reaches back into the authenticated client.
                return ServiceBundle(json, refreshTokenApi)
            }

            14 -> {
                val json = module.jsonProvider.get()
                // A second client with no offline interceptor, no auth interceptor and no
                // authenticator. Refresh calls get no header from AuthTokenInterceptor, and a 401
                // on them is not passed to TokenAuthenticator. Reusing the authenticated client
                // would loop from that client to SessionRepository, then ServiceBundle, then
                // RefreshTokenApi and back to the client.
                val builder = OkHttpClient.Builder()
                builder.connectTimeout(20L, TimeUnit.SECONDS)
                builder.readTimeout(30L, TimeUnit.SECONDS)
                builder.writeTimeout(30L, TimeUnit.SECONDS)
                builder.addNetworkInterceptor(networkInterceptor)
                // The client is built inline and never handed to the module, so each run of this
                // branch creates a new OkHttpClient for its Retrofit instance.
                val api = createRetrofit(builder.build(), json).create(RefreshTokenApi::class.java)
                return api
            }

            15 -> {
                return SettingsStore()
            }

            16 -> {
                val diskCache = module.diskCacheProvider.get()
                val offlineDiskCache = module.offlineDiskCacheProvider.get()
                val planLocalStore = module.planLocalStoreProvider.get()
                val planReminderManager = module.planReminderManagerProvider.get()
                val challengeReminderScheduler = module.challengeReminderSchedulerProvider.get()
                val namazSyncRepository = module.namazSyncRepositoryProvider.get()
                val hifzProgressRepository = module.hifzProgressRepositoryProvider.get()
                val charityStore = module.charityStoreProvider.get()
                // All eight collaborators are resolved eagerly here. This is the binding that case
                // 12 defers, because HifzProgressRepository and NamazSyncRepository both depend on
                // ApiService and so on the authenticated client.
                return AppDataCleaner(
                    diskCache,
                    offlineDiskCache,
                    planLocalStore,
                    planReminderManager,
                    challengeReminderScheduler,
                    namazSyncRepository,
                    hifzProgressRepository,
                    charityStore,
                )
            }

            17 -> {
                val context = module.contextModule.applicationContext
                val json = module.jsonProvider.get()
                return DiskCache(context, json)
            }

            18 -> {
                val filesDir = module.contextModule.applicationContext.filesDir
                // This cache, from app.auth and imported as OfflineDiskCache, lives in a fixed
                // "offline" directory inside the app's private files directory. Cases 10 and 16
                // both take it through offlineDiskCacheProvider, unlike the app.data DiskCache
                // from case 17.
                val file = File(filesDir, "offline")
                return OfflineDiskCache(file)
            }

            19 -> {
                val context = module.contextModule.applicationContext
                return PlanLocalStore(context)
            }

            20 -> {
                val context = module.contextModule.applicationContext
                return RosterPdfBuilder(context)
            }

            21 -> {
                val context = module.contextModule.applicationContext
                val apiService = module.apiServiceProvider.get()
                val json = module.jsonProvider.get()
                val sessionStore = module.sessionStoreProvider.get()
                return NamazSyncRepository(context, apiService, json, sessionStore)
            }

            22 -> {
                val context = module.contextModule.applicationContext
                // Comes from a static ServiceModule call rather than a module provider, so the
                // call is made on each run of this branch. The same call feeds cases 32 and 40.
                val dispatchers = ServiceModule.provideAppConfig()
                val json = module.jsonProvider.get()
                val syncRepository = module.syncRepositoryProvider.get()
                val sessionStore = module.sessionStoreProvider.get()
                // CharityStore takes SyncRepository and SessionStore, so building it resolves the
                // ApiService chain through case 8.
                return CharityStore(context, dispatchers, json, syncRepository, sessionStore)
            }

            23 -> {
                val context = module.contextModule.applicationContext
                val planLocalStore = module.planLocalStoreProvider.get()
                // PlanReminderScheduler reads through PlanLocalStore. AppDataCleaner uses the same
                // store, so both work on one set of locally stored plans when the module shares
                // that provider.
                return PlanReminderScheduler(context, planLocalStore)
            }

            24 -> {
                val context = module.contextModule.applicationContext
                val apiService = module.apiServiceProvider.get()
                val json = module.jsonProvider.get()
                return CalendarRepository(context, apiService, json)
            }

            25 -> {
                val apiService = module.apiServiceProvider.get()
                val json = module.jsonProvider.get()
                val challengeReminderScheduler = module.challengeReminderSchedulerProvider.get()
                // ChallengeSync receives the same challenge reminder scheduler binding that the
                // rescheduler set in case 0 includes.
                return ChallengeSync(apiService, json, challengeReminderScheduler)
            }

            26 -> {
                val context = module.contextModule.applicationContext
                val apiService = module.apiServiceProvider.get()
                val json = module.jsonProvider.get()
                return LibraryRepository(context, apiService, json)
            }

            27 -> {
                val context = module.contextModule.applicationContext
                val apiService = module.apiServiceProvider.get()
                val json = module.jsonProvider.get()
                return DeviceRepository(context, apiService, json)
            }

            28 -> {
                val context = module.contextModule.applicationContext
                val deviceRepository = module.deviceRepositoryProvider.get()
                val notificationPrefs = module.notificationPrefsProvider.get()
                val sessionStore = module.sessionStoreProvider.get()
                // PushRepository combines the device binding from case 27 with notification
                // preferences and the session, so resolving it also builds DeviceRepository and
                // its ApiService.
                return PushRepository(context, deviceRepository, notificationPrefs, sessionStore)
            }

            29 -> {
                val context = module.contextModule.applicationContext
                return NotificationPrefs(context)
            }

            30 -> {
                val apiService = module.apiServiceProvider.get()
                val diskCache = module.diskCacheProvider.get()
                val json = module.jsonProvider.get()
                return PlanRepository(json, diskCache, apiService)
            }

            31 -> {
                return AppConfig()
            }

            32 -> {
                val context = module.contextModule.applicationContext
                val dispatchers = ServiceModule.provideAppConfig()
                val json = module.jsonProvider.get()
                return PrayerTimeRepository(context, dispatchers, json)
            }

            33 -> {
                val apiService = module.apiServiceProvider.get()
                val json = module.jsonProvider.get()
                val notificationPrefs = module.notificationPrefsProvider.get()
                // ChannelRepository shares NotificationPrefs with PushRepository through
                // notificationPrefsProvider rather than creating its own.
                return ChannelRepository(apiService, json, notificationPrefs)
            }

            34 -> {
                val diskCache = module.diskCacheProvider.get()
                val apiService = module.apiServiceProvider.get()
                val json = module.jsonProvider.get()
                // CachedApiRepository takes the same three inputs as PlanRepository in case 30,
                // passed in the same order: json, then disk cache, then ApiService.
                return CachedApiRepository(json, diskCache, apiService)
            }

            35 -> {
                val apiService = module.apiServiceProvider.get()
                val json = module.jsonProvider.get()
                return MessagingRepository(apiService, json)
            }

            36 -> {
                val apiService = module.apiServiceProvider.get()
                val sessionStore = module.sessionStoreProvider.get()
                val json = module.jsonProvider.get()
                return UserProfileRepository(apiService, sessionStore, json)
            }

            37 -> {
                val apiService = module.apiServiceProvider.get()
                val sessionStore = module.sessionStoreProvider.get()
                val json = module.jsonProvider.get()
                // Unlike case 12, AuthRepository resolves AppDataCleaner eagerly. Building it
                // therefore builds the cleaner and everything beneath it, including the ApiService
                // chain and the session repository. This works only because SessionRepository
                // itself defers the cleaner.
                val appDataCleaner = module.appDataCleanerProvider.get()
                val pushRepository = module.pushRepositoryProvider.get()
                val deviceRepository = module.deviceRepositoryProvider.get()
                // Alongside the cleaner, AuthRepository also receives the push and device
                // repositories, so one AuthRepository build can construct most of the
                // network-backed graph.
                return AuthRepository(apiService, sessionStore, json, appDataCleaner, pushRepository, deviceRepository)
            }

            38 -> {
                val context = module.contextModule.applicationContext
                return FarajPrefs(context)
            }

            39 -> {
                val context = module.contextModule.applicationContext
                val apiService = module.apiServiceProvider.get()
                val json = module.jsonProvider.get()
                return AppConfigRepository(context, apiService, json)
            }

            40 -> {
                val context = module.contextModule.applicationContext
                val json = module.jsonProvider.get()
                // HifzRepository reads through CachedApiRepository rather than taking ApiService
                // directly.
                val cachedApiRepository = module.cachedApiRepositoryProvider.get()
                val dispatchers = ServiceModule.provideAppConfig()
                return HifzRepository(context, json, cachedApiRepository, dispatchers)
            }

            41 -> {
                val context = module.contextModule.applicationContext
                return TutorialStore(context)
            }

            42 -> {
                val context = module.contextModule.applicationContext
                return SettingsRepository(context)
            }

            43 -> {
                val context = module.contextModule.applicationContext
                // SessionChecker sits on top of AuthRepository, so resolving it builds the whole
                // auth, push and data-cleanup graph beneath it.
                val authRepository = module.authRepositoryProvider.get()
                val sessionStore = module.sessionStoreProvider.get()
                return SessionChecker(context, authRepository, sessionStore)
            }

            else -> throw AssertionError(caseId)
        }
    }
}
