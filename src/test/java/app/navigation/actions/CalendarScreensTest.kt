/*
 * Compose UI tests that render the calendar and prayer-settings screens in the light theme, with
 * view models built from the signed-in app's component, then drive them by clicks and check what
 * appears and what is stored. Each test gets a new SignedInApp from the @Before method, and the
 * class-wide host preparation runs once before any test.
 */
package app.navigation.actions

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.bind.calendarRepoProvider
import app.bind.prayerTimesProvider
import app.data.ServiceModule
import app.data.ThemeMode
import app.testing.SignedInApp
import app.theme.AppTheme
import ir.quatalix.app.AppTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class CalendarScreensTest {
    companion object {
        @JvmStatic @BeforeClass fun host() = AppTestSupport.prepareHost()
    }

    /**
     * The compose rule accepts one setContent per test, so each test builds its view model first
     * and passes it into the screen.
     */
    @get:Rule val compose = createComposeRule()
    private lateinit var app: SignedInApp

    @Before fun signIn() {
        app = SignedInApp()
    }

    /**
     * While the current month is shown there is no Today button. Paging to the next month brings
     * it up, and pressing it returns to the current month, where it is gone again.
     */
    @Test fun todayIsOfferedOnlyOnceAnotherMonthIsShown() {
        val vm = CalendarViewModel(app.component.calendarRepoProvider.get(), app.component.prayerTimesProvider.get(), ServiceModule.provideAppConfig())
        compose.setContent { AppTheme(ThemeMode.LIGHT) { CalendarScreen({}, {}, vm) } }
        compose.onNodeWithText("Today").assertDoesNotExist()
        compose.onNodeWithContentDescription("Next month").performClick()
        compose.onNodeWithText("Today").performScrollTo().performClick()
        compose.onNodeWithText("Today").assertDoesNotExist()
    }

    @Test fun pickingACountryAndProvinceStartsAtTheirFirstCityAndSavingStoresIt() {
        val store = app.component.prayerTimesProvider.get()
        var back = false
        compose.setContent { AppTheme(ThemeMode.LIGHT) { PrayerSettingsScreen({ back = true }, ActionsViewModel(store)) } }
        compose.onNodeWithText("ایران").performClick()
        compose.onNodeWithText("عراق").performClick()
        // The country's first province and city are chosen, and its provinces are offered next.
        compose.onNodeWithText("Prayer times of کربلا").assertExists()
        compose.onNodeWithText("بغداد").performClick()
        // After the province is picked, the same name is carried by more than one node, so the
        // last of them is clicked instead of asking for a single match.
        compose.onAllNodesWithText("بغداد").onLast().performClick()
        compose.onNodeWithText("Save").performScrollTo().performClick()
        // Saving does two things checked here: it stores the chosen city's id in the prayer state,
        // and it calls the back callback given to the screen.
        assertEquals(98182, store.prayerState.value.cityId)
        assertTrue(back)
    }
}
