/*
 * Renders HomeContent for a signed-in user and checks what the user sees and taps. showHome wires
 * a HomeViewModel and a PlanDetailListViewModel from the signed-in app's component, composes them
 * in the light theme and returns the hosting View. The first test records the plans and link
 * callbacks. The second installs the app's image loader and checks drawn pixels once the slide's
 * image has been requested.
 */
package app.home

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.bind.calendarRepoProvider
import app.bind.channelRepoProvider
import app.bind.planRepoProvider
import app.bind.prayerTimesProvider
import app.data.ThemeMode
import app.plandetail.PlanDetailListViewModel
import app.testing.SignedInApp
import app.testing.noImageDownloads
import app.theme.AppTheme
import coil3.SingletonImageLoader
import ir.quatalix.app.AppTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

@RunWith(AndroidJUnit4::class)
class HomeContentTest {
    companion object {
        @JvmStatic @BeforeClass fun host() = AppTestSupport.prepareHost()
    }

    @get:Rule val compose = createComposeRule()

    @Test fun aNewUserIsSentToThePlansAndTheTilesOpenTheirLinks() {
        val app = SignedInApp()
        noImageDownloads(app.app)
        var plansOpened = false
        val links = mutableListOf<String>()
        showHome(app, { plansOpened = true }, { links += it })
        // "Today" appearing marks the home as loaded. waitUntil fails after 10 seconds.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Today").fetchSemanticsNodes().isNotEmpty() }
        // Scrolling first brings the node into view so the click lands on it.
        compose.onNodeWithText("See the plans").performScrollTo().performClick()
        assertTrue(plansOpened)
        compose.onNodeWithText("Missed prayers").performScrollTo().performClick()
        compose.onNodeWithText("Charity").performScrollTo().performClick()
        // Each tile passes its own path to onLink, and the list keeps them in click order.
        assertEquals(listOf("/namaz", "/charity"), links)
    }

    /**
     * NATIVE graphics mode makes Robolectric really draw, so the pixels read below come from
     * rendering.
     */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test fun theSlideShowsItsImageFromTheServer() {
        val app = SignedInApp()
        // Installs the app's own image loader as Coil's singleton, so the slide's image request
        // goes to the test server.
        SingletonImageLoader.setUnsafe(app.app.newImageLoader(app.app))
        val view = showHome(app)
        // First waits until the server has received the request for the slide image.
        compose.waitUntil(10_000) { app.stub.requests().any { it.path() == "/media/slide-1.png" } }
        // the placeholder's colour fills the slide below the top bar
        compose.waitUntil(10_000) {
            // The bitmap is redrawn on every poll, since the expected colour only shows up once
            // the slide has been drawn with it.
            val shot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(shot))
            // Samples x = width/2 and y = width/2. On a 1080-wide view that is the pixel (540,
            // 540).
            shot.getPixel(shot.width / 2, shot.width / 2) == android.graphics.Color.rgb(0x0e, 0x74, 0x90)
        }
    }

    /** The home as the app's shell shows it, with the app's own repositories; the view it is drawn in. */
    private fun showHome(app: SignedInApp, onPlans: () -> Unit = {}, onLink: (String) -> Unit = {}): View {
        val plans = app.component.planRepoProvider.get()
        val vm = HomeViewModel(
            app.component.calendarRepoProvider.get(), app.component.channelRepoProvider.get(),
            app.component.prayerTimesProvider.get(), plans,
        )
        // Assigned from LocalView inside the composition, which is the View that hosts the
        // content.
        lateinit var view: View
        compose.setContent {
            view = LocalView.current
            AppTheme(ThemeMode.LIGHT) { HomeContent({}, onPlans, onLink, {}, vm, PlanDetailListViewModel(plans)) }
        }
        return view
    }
}
