/*
 * Renders the FAQ and About screens with view models built from the component's Json, disk cache
 * and API, then checks interaction. FAQ rows expand one at a time, each with its note, and the
 * contact card fires its callback once. About shows its mission and features and fires the terms
 * callback once. Each test waits for seeded server text before acting, since content loads
 * asynchronously.
 */
package app.content

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.bind.apiServiceProvider
import app.bind.diskCacheProvider
import app.bind.jsonProvider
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
class ContentScreensTest {
    companion object {
        @JvmStatic @BeforeClass fun host() = AppTestSupport.prepareHost()
    }

    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()
    private val component get() = (compose.activity.application as QuatalixApp).component

    @Before fun online() = AppTestSupport.goOnline(compose.activity.application)

    /**
     * Polls for up to ten seconds until at least one node shows the text.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test fun faqRowsOpenOneAtATimeAndTheCardLeadsToTheContactTab() {
        val viewModel = FaqViewModel(component.jsonProvider.get(), component.diskCacheProvider.get(), component.apiServiceProvider.get())
        // Counts callback calls so the assertion can show exactly one.
        var contact = 0
        compose.setContent { AppTheme(ThemeMode.LIGHT) { FaqScreen({}, { contact++ }, viewModel) } }
        waitForText("چگونه وارد شوم؟")
        val answer = "با شماره همراه و کد پیامک‌شده."
        // The answer stays hidden until its row is opened.
        compose.onNodeWithText(answer).assertDoesNotExist()
        compose.onNodeWithText("چگونه وارد شوم؟").performClick()
        compose.onNodeWithText(answer).assertExists()
        // Opening another row closes the first; its note shows with it.
        compose.onNodeWithText("یادآور کی می‌آید؟").performClick()
        compose.onNodeWithText(answer).assertDoesNotExist()
        compose.onNodeWithText("اعلان‌ها باید روشن باشند.").assertExists()
        // The card may sit below the rows, so the scrollable container is scrolled to it before
        // the click.
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Contact support"))
        compose.onNodeWithText("Contact support").performClick()
        assertEquals(1, contact)
    }

    @Test fun aboutShowsTheMissionAndFeaturesAndOpensTheTerms() {
        val viewModel = AboutViewModel(component.jsonProvider.get(), component.diskCacheProvider.get(), component.apiServiceProvider.get())
        var terms = 0
        compose.setContent { AppTheme(ThemeMode.LIGHT) { AboutScreen({}, { terms++ }, viewModel) } }
        waitForText("همراهی در برنامه‌های گروهی قرآن و دعا")
        compose.onNodeWithText("کتابخانه").assertExists()
        // Scrolls to the link first because it may lie below the visible area.
        compose.onNodeWithText("Terms of use").performScrollTo().performClick()
        assertEquals(1, terms)
    }
}
