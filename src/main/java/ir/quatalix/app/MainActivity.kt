/*
 * Hosts the Compose UI on a SettingsViewModel and ties platform behaviour to it. Before creation,
 * the base context is rebuilt with the stored app locale. onCreate then applies the theme and
 * edge-to-edge, starts Clarity once per process when a project id is stored, and passes any "link"
 * extra to the view model's pendingEvent. onNewIntent updates pendingEvent the same way. Theme
 * values from the settings flow are pushed to the system night mode while the activity's lifecycle
 * scope is alive.
 */
package ir.quatalix.app

import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.window.SplashScreenView
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.microsoft.clarity.Clarity
import com.microsoft.clarity.ClarityConfig
import app.bind.InjectableActivity
import app.bind.SettingsViewModel
import analytics.EditionTagCallback
import app.data.ThemeMode
import ir.quatalix.R
import java.util.Locale
import kotlinx.coroutines.launch
import app.social.AppConfig
import platform.android.clarityInitialized

class MainActivity : InjectableActivity() {

    private val viewModel: SettingsViewModel by viewModels()

    /**
     * Rebuilding the context from a copy of the configuration makes resource lookups and layout
     * direction follow the app's stored language tag instead of the device locale, before any
     * resource is loaded.
     */
    override fun attachBaseContext(newBase: Context) {
        val locale = Locale.forLanguageTag(AppConfig.localeManager.appLocale)
        val config = Configuration(newBase.resources.configuration).apply {
            setLocale(locale)
            setLayoutDirection(locale)
        }
        super.attachBaseContext(newBase.createConfigurationContext(config))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_QuataLix)
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // clarityInitialized lives outside the activity, so a recreated activity skips setup. It
        // stays false while no project id is stored, so every onCreate reads the preferences
        // again.
        if (!clarityInitialized) {
            val projectId = getSharedPreferences("app_config", MODE_PRIVATE).getString("clarity_project_id", null)
            if (projectId != null) {
                clarityInitialized = Clarity.initialize(applicationContext, ClarityConfig(projectId))
                Clarity.setOnSessionStartedCallback(EditionTagCallback())
            }
        }
        // On API 31 and above the splash view is removed as soon as it exits, with no custom exit
        // animation.
        if (Build.VERSION.SDK_INT >= 31) {
            splashScreen.setOnExitAnimationListener { removeSplashScreen(it) }
        }
        // The extra is read only on first creation, so a recreated activity, for example after
        // rotation, does not post the same link again.
        if (savedInstanceState == null) {
            val vm = viewModel
            intent.getStringExtra("link")?.let { vm.pendingEvent.value = it }
        }
        // Each emitted setting is applied as it arrives, and collection stops when the lifecycle
        // scope is cancelled on destroy.
        lifecycleScope.launch {
            viewModel.settingsFlow.collect { applyNightMode(this@MainActivity, it as ThemeMode) }
        }
        setContent { MainScreen(viewModel) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val vm = viewModel
        intent.getStringExtra("link")?.let { vm.pendingEvent.value = it }
    }

    companion object {
        /**
         * SYSTEM, LIGHT and DARK map to UiModeManager's auto, no and yes night-mode values. Below
         * API 31, or if the service is unavailable, nothing is set.
         */
        fun applyNightMode(activity: MainActivity, themeMode: ThemeMode) {
            if (Build.VERSION.SDK_INT >= 31) {
                (activity.getSystemService(UiModeManager::class.java) ?: return).setApplicationNightMode(
                    when (themeMode) {
                        ThemeMode.SYSTEM -> 0
                        ThemeMode.LIGHT -> 1
                        ThemeMode.DARK -> 2
                    }
                )
            }
        }

        fun removeSplashScreen(it: SplashScreenView) {
            it.remove()
        }
    }
}
