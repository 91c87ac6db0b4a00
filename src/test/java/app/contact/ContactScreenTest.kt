/*
 * Renders the contact screen for a freshly signed-in user and checks sending. Typed text with
 * surrounding spaces is sent trimmed, the input clears, and the message joins the four seeded
 * ones. After showLoading refetches the thread, the message is still last. The view model is built
 * from the component's API, Json and provider35 repository.
 */
package app.contact

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.bind.apiServiceProvider
import app.bind.jsonProvider
import app.data.MessagingRepository
import app.data.ThemeMode
import app.social.AppConfig
import app.testing.awaitMain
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
class ContactScreenTest {
    companion object {
        @JvmStatic @BeforeClass fun host() = AppTestSupport.prepareHost()
    }

    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()
    private val component get() = (compose.activity.application as QuatalixApp).component

    @Before fun online() = AppTestSupport.goOnline(compose.activity.application)

    @Test fun aSentMessageJoinsTheThreadTrimmedAndStaysThereOnReload() {
        // Signs in first so the thread request is authorized rather than refused.
        component.signInNewUser()
        val viewModel = ContactViewModel(
            component.apiServiceProvider.get(), component.jsonProvider.get(),
            component.provider35.get() as MessagingRepository, AppConfig.DEFAULT,
        )
        compose.setContent { AppTheme(ThemeMode.LIGHT) { showContactScreen({}, viewModel) } }
        // Waits for a seeded message to appear before typing, so the thread is loaded.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("یادآور برایم نمی‌آید.").fetchSemanticsNodes().isNotEmpty() }

        // The only node with a set-text action is the message field; the padding checks trimming.
        compose.onNode(hasSetTextAction()).performTextInput("  سلام  ")
        compose.onNodeWithContentDescription("Send").performClick()
        // Four seeded messages plus the sent one make five.
        awaitMain("the sent message") { viewModel.uiState.value.items.size == 5 }
        assertEquals("", viewModel.uiState.value.text)
        assertEquals("سلام", viewModel.uiState.value.items.last().text)

        // A refetch from the server; the thread still ending with the sent text after the four
        // seeded ids shows the message was kept there, not only in local state.
        viewModel.showLoading()
        awaitMain("the reload") { !viewModel.uiState.value.loading }
        assertEquals(listOf("c1", "c2", "c3", "c4"), viewModel.uiState.value.items.take(4).map { it.id })
        assertEquals("سلام", viewModel.uiState.value.items.last().text)
    }
}
