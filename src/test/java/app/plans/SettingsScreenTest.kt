/*
 * Renders the settings screen in an activity-backed compose rule, switches the theme and the font,
 * then resets and confirms. It checks that the preferences and the charity reminder come back to
 * their defaults. The view model is built from the application component, reached through the
 * activity, and awaitMain polls its preference flow until each change shows.
 */
package app.plans

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.bind.notificationPrefsProvider
import app.bind.planLocalStoreProvider
import app.bind.preferenceStoreProvider
import app.bind.pushRepositoryProvider
import app.bind.reminderReschedulerProvider
import app.data.FontSize
import app.data.ReminderSettings
import app.data.SettingsRepository
import app.data.ThemeMode
import app.notifications.FeatureFlag
import app.testing.awaitMain
import app.testing.component
import app.theme.AppTheme
import ir.quatalix.app.AppTestSupport
import ir.quatalix.app.QuatalixApp
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class SettingsScreenTest {
    companion object {
        @JvmStatic @BeforeClass fun host() = AppTestSupport.prepareHost()
    }

    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()
    /**
     * Read through the activity's application, which this test casts to QuatalixApp.
     */
    private val component get() = (compose.activity.application as QuatalixApp).component

    @Test fun theThemeAndFontAreStoredAndTheResetBringsBackEveryDefault() {
        val store = component.preferenceStoreProvider.get()
        // A non-default charity reminder, 06:15 and off, is stored first so the reset has
        // something to undo.
        store.save(FeatureFlag.CHARITY, ReminderSettings(6, 15, false))
        val viewModel = SettingsViewModel(
            component.provider42.get() as SettingsRepository,
            component.planLocalStoreProvider.get(),
            store,
            component.reminderReschedulerProvider.get(),
            component.pushRepositoryProvider.get(),
            component.notificationPrefsProvider.get(),
        )
        compose.setContent { AppTheme(ThemeMode.LIGHT) { settingsScreen({}, viewModel) } }
        compose.onNodeWithText("Dark").performClick()
        compose.onNodeWithText("Large").performClick()
        awaitMain("dark and large stored") { viewModel.preferences.value.let { it.themeMode == ThemeMode.DARK && it.fontSize == FontSize.LARGE } }

        compose.onNodeWithText("Reset settings").performScrollTo().performClick()
        // The reset takes effect only after OK is pressed in the confirmation.
        compose.onNodeWithText("OK").performClick()
        awaitMain("the defaults back") { viewModel.preferences.value.let { it.themeMode == ThemeMode.SYSTEM && it.fontSize == FontSize.MEDIUM } }
        // Both the store and the view model's map must show 20:00 and on. getValue throws if the
        // view model has no charity entry.
        assertEquals(ReminderSettings(20, 0, true), store.settingsFor(FeatureFlag.CHARITY))
        assertEquals(ReminderSettings(20, 0, true), viewModel.categoryReminders.value.getValue(FeatureFlag.CHARITY))
    }
}
