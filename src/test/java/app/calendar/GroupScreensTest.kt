/*
 * Compose screen tests for plan groups, drawn with Robolectric's native graphics so that pixels
 * can be read. Before each test a signed-in user registers for the salavat plan and is approved,
 * with image downloads turned off. The tests check the plans list's percentage and navigation,
 * that the day switcher allows marking only up to today, the colour of each day cell in the grid,
 * and the members' wishes list. Day numbers on screen use the edition's digits.
 */
package app.calendar

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.SavedStateHandle
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.bind.planLocalStoreProvider
import app.bind.planRepoProvider
import app.bind.planReminderSchedulerProvider
import app.bind.rosterPdfProvider
import app.data.ThemeMode
import app.testing.SignedInApp
import app.testing.noImageDownloads
import app.theme.AppTheme
import ir.quatalix.app.AppTestSupport
import ir.quatalix.app.core.network.RegistrationRequest
import java.time.Clock
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GroupScreensTest {
    companion object {
        @JvmStatic @BeforeClass fun host() = AppTestSupport.prepareHost()
        const val GROUP = "group-salavat-1"
    }

    @get:Rule val compose = createComposeRule()
    private lateinit var app: SignedInApp

    /** Signed in and approved into the salavat group, which is on its third of 14 days. */
    @Before fun joinGroup() {
        app = SignedInApp()
        noImageDownloads(app.app)
        runBlocking { app.component.planRepoProvider.get().api.registerPlan("plan-salavat", RegistrationRequest("Sara", "health")) }
        app.stub.approvePlanRegistration(app.phone, "plan-salavat")
    }

    /**
     * True once any node shows the text; used with waitUntil because the screens load
     * asynchronously.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun group() = GroupViewModel(
        SavedStateHandle(mapOf("groupId" to GROUP)), app.component.planRepoProvider.get(), app.component.planLocalStoreProvider.get(),
        app.component.rosterPdfProvider.get(), Clock.systemDefaultZone(),
    )

    @Test fun myPlansShowHowFarThePlanIsAndOpenItsGroup() {
        var opened: String? = null
        val vm = PlanViewModel(
            app.component.planRepoProvider.get(), app.component.planLocalStoreProvider.get(),
            app.component.planReminderSchedulerProvider.get(), app.component.rosterPdfProvider.get(), Clock.systemDefaultZone(),
        )
        compose.setContent { AppTheme(ThemeMode.LIGHT) { PlansScreen({}, { opened = it }, {}, vm) } }
        // Waits up to ten seconds for the plan's title to appear.
        compose.waitUntil(10_000) { shown("ختم صلوات") }
        // Day 3 of 14 is 21 percent.
        compose.onNodeWithText("21%").assertExists()
        compose.onNodeWithText("ختم صلوات").performClick()
        // Clicking the title passes the group id to the open callback.
        assertEquals(GROUP, opened)
    }

    @Test fun onlyDaysUpToTodayCanBeMarkedDoneFromTheGroupScreen() {
        val vm = group()
        compose.setContent { AppTheme(ThemeMode.LIGHT) { GroupDetailScreen({}, {}, {}, vm) } }
        compose.waitUntil(10_000) { shown("Day ۳ of ۱۴") }
        // Moving to day 4, which is after today, disables the done toggle.
        compose.onNodeWithContentDescription("Next day").performClick()
        compose.onNodeWithText("Day ۴ of ۱۴").assertExists()
        compose.onNode(isToggleable()).assertIsNotEnabled()

        compose.onNodeWithContentDescription("Previous day").performClick()
        // Back on day 3 the toggle is enabled and sends the day to the server.
        compose.onNode(isToggleable()).performClick()
        app.waitUntil("done day sent") { app.stub.doneDays(app.phone, GROUP) == listOf(3) }
    }

    // A day marked done stays done; before today it is missed, then today, then upcoming.
    @Test fun theDayGridShowsDoneMissedTodayAndUpcomingDays() {
        // Day 1 is stored locally as done, so one day before today is done and the other is
        // missed.
        app.component.planLocalStoreProvider.get().saveDoneDays(GROUP, setOf(1), synced = false)
        val vm = group()
        lateinit var view: View
        compose.setContent { view = LocalView.current; AppTheme(ThemeMode.LIGHT) { GroupDetailScreen({}, {}, {}, vm) } }
        compose.waitUntil(10_000) { shown("Day ۳ of ۱۴") }
        // Scrolls the grid so the cells are on screen before the view is drawn into the bitmap.
        compose.onNodeWithText("۴").performScrollTo()
        val screen = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        // Drawing on the UI thread copies the current frame into the bitmap.
        compose.runOnUiThread { view.draw(Canvas(screen)) }
        // A cell's colour, just under the top of its number.
        fun cell(day: String) = compose.onNodeWithText(day).fetchSemanticsNode().boundsInRoot.let { screen.getPixel(it.center.x.toInt(), it.top.toInt() + 2) }
        // A done day takes the accent colour.
        assertEquals(AccentColor.toArgb(), cell("۱"))
        val (missed, today, upcoming) = listOf(cell("۲"), cell("۳"), cell("۴"))
        // Done, missed, today and upcoming all have different colours, and day 5 matches day 4.
        assertEquals(4, setOf(AccentColor.toArgb(), missed, today, upcoming).size)
        assertEquals(upcoming, cell("۵"))
    }

    @Test fun theMembersScreenListsEveryMembersWish() {
        val vm = group()
        compose.setContent { AppTheme(ThemeMode.LIGHT) { membersScreen({}, vm) } }
        compose.waitUntil(10_000) { shown("«health»") }
        // Wishes further down the list are scrolled into view before they are checked.
        compose.onNodeWithText("«شفای بیماران»").performScrollTo().assertExists()
    }
}
