/*
 * Shows MessagesScreen for a newly signed-in user, with a view model on the app's
 * MessagingRepository. It checks the title, the place the list opens at, and a message's button.
 * The title counts unread messages in the edition's digits, and the button passes its link to the
 * open callback.
 */
package app.messages

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.data.MessagingRepository
import app.data.ThemeMode
import app.testing.component
import app.testing.signInNewUser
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
class MessagesScreenTest {
    companion object {
        @JvmStatic @BeforeClass fun host() = AppTestSupport.prepareHost()
    }

    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()
    /**
     * Read through the activity's application, so it is the same app instance the rule launched.
     */
    private val component get() = (compose.activity.application as QuatalixApp).component

    /**
     * Runs before each test, after the rule has started the activity.
     */
    @Before fun online() = AppTestSupport.goOnline(compose.activity.application)

    @Test fun theTitleCountsTheUnreadInTheEditionsDigitsAndAButtonOpensItsLink() {
        component.signInNewUser()
        val viewModel = MessagesViewModel(component.provider35.get() as MessagingRepository)
        var opened: String? = null
        compose.setContent { AppTheme(ThemeMode.LIGHT) { MessagesScreen({}, { opened = it }, viewModel) } }
        // The button's text appears only after the page has loaded, so this wait gates the checks
        // below.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("دیدن").fetchSemanticsNodes().isNotEmpty() }
        // Three unread, shown as the Persian digit ۳ after a bullet (U+2022) with two spaces on
        // each side.
        compose.onNodeWithText("Messages  \u2022  ۳ new").assertExists()
        // The list opens at the oldest unread message, under the divider.
        compose.onNodeWithText("New messages").assertIsDisplayed()
        compose.onNodeWithText("دیدن").performScrollTo().performClick()
        // The message's button hands "/plans" to the open callback.
        assertEquals("/plans", opened)
    }
}
