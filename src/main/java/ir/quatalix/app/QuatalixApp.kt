/*
 * Sets up the process: it builds the dependency component, supplies the shared Coil image loader
 * and starts startup work. onCreate first calls initComponents, which copies dependencies from the
 * generated component into the lateinit fields once and then runs the base Application.onCreate.
 * onCreate then sets the default locale, initializes Firebase when no app exists, reschedules
 * reminders and launches background work on appScope. The lateinit fields must be assigned by
 * initComponents before onCreate reads them, or access throws.
 */
package ir.quatalix.app

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.decode.Decoder
import coil3.gif.AnimatedImageDecoder
import coil3.gif.GifDecoder
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager
import dagger.internal.SetBuilder
import app.library.ui.SuspendAction
import app.bind.AppComponent
import app.bind.applicationContextModule
import app.bind.deviceRepositoryProvider
import app.bind.libraryRepositoryProvider
import app.bind.otherStartupContributionProvider
import app.bind.provideContext
import app.bind.pushRepositoryProvider
import app.bind.reminderReschedulerProvider
import app.bind.sessionStoreProvider
import app.bind.startupContributionProvider
import app.bind.startupControllerProvider
import app.bind.startupRepositoryProvider
import app.bind.startupSchedulerProvider
import app.data.ContextStartupTask
import app.data.DeviceRepository
import app.data.LifecycleLoader
import app.data.SessionStore
import app.data.StartupContribution
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.social.AppConfig
import app.push.PushRepository
import app.notifications.ReminderRescheduler
import app.challenge.ChallengeLoader

class QuatalixApp : Application(), SingletonImageLoader.Factory, GeneratedComponentManager<Any> {

    /**
     * The manager builds the component from the lambda. initComponents and generatedComponent()
     * both obtain it through this manager.
     */
    val componentManager = ApplicationComponentManager { AppComponent(ApplicationContextModule(this)) }
    /**
     * SupervisorJob keeps one failing startup coroutine from cancelling the others. Work runs on
     * the IO pool, and nothing here ever cancels this scope.
     */
    val appScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Guards initComponents, so a second call leaves the already assigned fields untouched.
     */
    var initialized = false
    lateinit var reschedulers: ReminderRescheduler
    lateinit var startTasks: Set<@JvmSuppressWildcards LifecycleLoader>
    lateinit var contributions: DeviceRepository
    lateinit var dispatcher: SessionStore
    lateinit var analytics: PushRepository

    /**
     * On API 28 and above, animated images are decoded through the platform-backed
     * AnimatedImageDecoder. Older versions fall back to Coil's GifDecoder.
     */
    override fun newImageLoader(context: Context): ImageLoader =
        ImageLoader.Builder(context)
            .components {
                val gifDecoder: Decoder.Factory = if (Build.VERSION.SDK_INT >= 28) {
                    AnimatedImageDecoder.Factory()
                } else {
                    GifDecoder.Factory()
                }
                add(gifDecoder)
            }
            .build()

    /**
     * Uses the same locale wrapping as MainActivity, so application-level resources match the app
     * language rather than the device language.
     */
    override fun attachBaseContext(base: Context) {
        val locale = Locale.forLanguageTag(AppConfig.localeManager.appLocale)
        val config = Configuration(base.resources.configuration).apply {
            setLocale(locale)
            setLayoutDirection(locale)
        }
        super.attachBaseContext(base.createConfigurationContext(config))
    }

    fun initComponents() {
        if (!initialized) {
            initialized = true
            // Injects the dependencies from the generated application component.
            val component = componentManager.generatedComponent() as AppComponent
            reschedulers = component.reminderReschedulerProvider.get()
            // Collects the loaders that onCreate launches. Each one runs in its own coroutine, so
            // no loader can rely on another having finished.
            val tasks = SetBuilder.newSetBuilder<LifecycleLoader>(6)
            tasks.add(SuspendAction(component.startupRepositoryProvider.get()))
            tasks.add(
                ChallengeLoader(
                    component.startupSchedulerProvider.get(),
                    component.sessionStoreProvider.get(),
                )
            )
            tasks.add(SuspendAction(component.libraryRepositoryProvider.get()))
            tasks.add(SuspendAction(component.startupControllerProvider.get()))
            val context = component.applicationContextModule.provideContext()
            val sessionStore = component.sessionStoreProvider.get()
            // Both contributions go to ContextStartupTask together with the application context
            // and the session store.
            val startupContributions = SetBuilder.newSetBuilder<StartupContribution>(2)
                .add(component.startupContributionProvider.get())
                .add(component.otherStartupContributionProvider.get())
                .build()
            tasks.add(ContextStartupTask(context, sessionStore, startupContributions))
            startTasks = tasks.build()
            contributions = component.deviceRepositoryProvider.get()
            dispatcher = component.sessionStoreProvider.get()
            analytics = component.pushRepositoryProvider.get()
        }
        // The base Application.onCreate runs here rather than in onCreate, after the fields are
        // set. It also runs on repeated calls, when the guard skips initialization.
        super.onCreate()
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        initComponents()

        // Also makes the stored locale the JVM default, so Locale-dependent formatting elsewhere
        // follows the app language.
        val locale = Locale.forLanguageTag(AppConfig.localeManager.appLocale).also { Locale.setDefault(it) }

        // Initialize Firebase
        if (FirebaseApp.getApps(this).isEmpty()) {
            // Firebase is configured only when no FirebaseApp exists yet. runCatching discards any
            // initialization failure, so app startup continues without Firebase.
            val options = FirebaseOptions.Builder()
                .setApplicationId("YOUR_FIREBASE_APP_ID")
                .setApiKey("YOUR_FIREBASE_API_KEY")
                .setGcmSenderId("YOUR_GCM_SENDER_ID")
                .setProjectId("YOUR_FIREBASE_PROJECT_ID")
                .build()
            runCatching { FirebaseApp.initializeApp(this@QuatalixApp, options) }
        }

        // Runs synchronously on the main thread before any background task is launched.
        reschedulers.rescheduleAll()

        startTasks.forEach { task ->
            appScope.launch { task.load() }
        }

        // These three calls run in order inside one coroutine. The session store is loaded before
        // the device is registered and the push token synced, while the whole sequence runs
        // alongside the startup tasks.
        appScope.launch {
            dispatcher.load()
            contributions.registerDevice()
            analytics.syncPushToken()
        }
    }
}
