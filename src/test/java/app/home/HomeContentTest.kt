package app.home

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
import ir.quatalix.app.AppTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class HomeContentTest {
    companion object {
        @JvmStatic @BeforeClass fun host() = AppTestSupport.prepareHost()
    }

    @get:Rule val compose = createComposeRule()

    @Test fun aNewUserIsSentToThePlansAndTheTilesOpenTheirLinks() {
        val app = SignedInApp()
        noImageDownloads(app.app)
        val plans = app.component.planRepoProvider.get()
        val vm = HomeViewModel(
            app.component.calendarRepoProvider.get(), app.component.channelRepoProvider.get(),
            app.component.prayerTimesProvider.get(), plans,
        )
        var plansOpened = false
        val links = mutableListOf<String>()
        compose.setContent {
            AppTheme(ThemeMode.LIGHT) { HomeContent({}, { plansOpened = true }, { links += it }, {}, vm, PlanDetailListViewModel(plans)) }
        }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Today").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("See the plans").performScrollTo().performClick()
        assertTrue(plansOpened)
        compose.onNodeWithText("Missed prayers").performScrollTo().performClick()
        compose.onNodeWithText("Charity").performScrollTo().performClick()
        assertEquals(listOf("/namaz", "/charity"), links)
    }
}
