/*
 * Renders ChannelScreen on the app's real component, with the host prepared and online, and waits
 * for the seeded channel posts. It then checks that a post's button reports its link through the
 * screen's second callback. The view model is built from component providers, so the screen reads
 * the same stubbed server data the app would.
 */
package app.channel

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.bind.notificationPrefsProvider
import app.bind.pushRepositoryProvider
import app.data.ThemeMode
import app.testing.component
import app.theme.AppTheme
import ir.quatalix.app.AppTestSupport
import ir.quatalix.app.QuatalixApp
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ChannelScreenTest {
    companion object {
        /**
         * Runs once before any test in the class, ahead of the activity rule.
         */
        @JvmStatic @BeforeClass fun host() = AppTestSupport.prepareHost()
    }

    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()
    private val component get() = (compose.activity.application as QuatalixApp).component

    @Before fun online() = AppTestSupport.goOnline(compose.activity.application)

    @Test fun aPostsButtonOpensItsLink() {
        val viewModel = ChannelViewModel(
            component.provider33.get() as ChannelRepository,
            component.pushRepositoryProvider.get(),
            component.notificationPrefsProvider.get(),
        )
        // Receives the link passed to the open callback; it stays null unless a button is clicked.
        var opened: String? = null
        compose.setContent { AppTheme(ThemeMode.LIGHT) { ChannelScreen({}, { opened = it }, viewModel) } }
        // Posts load asynchronously, so this polls for up to ten seconds until the button label is
        // in the tree.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("ثبت‌نام").fetchSemanticsNodes().isNotEmpty() }
        // Scrolls first so the click lands even when the post lies below the visible area.
        compose.onNodeWithText("ثبت‌نام").performScrollTo().performClick()
        assertEquals("/plans", opened)
    }
}
