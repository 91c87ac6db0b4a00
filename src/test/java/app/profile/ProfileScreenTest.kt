/*
 * Shows the profile content for a signed-in known user. It checks the participation sentence and
 * the archived group's status, and that tapping the roster button asks the server for that group.
 * The app is put online through AppTestSupport before the test, and the view model takes its
 * repositories from the activity's application component.
 */
package app.profile

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.bind.apiServiceProvider
import app.bind.jsonProvider
import app.bind.planReminderManagerProvider
import app.data.PlanRepository
import app.data.ThemeMode
import app.data.UserProfileRepository
import app.social.AppConfig
import app.testing.component
import app.testing.signInKnownUser
import app.theme.AppTheme
import ir.quatalix.app.AppTestSupport
import ir.quatalix.app.AppTestSupport.stub
import ir.quatalix.app.QuatalixApp
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ProfileScreenTest {
    companion object {
        @JvmStatic @BeforeClass fun host() = AppTestSupport.prepareHost()
    }

    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()
    private val component get() = (compose.activity.application as QuatalixApp).component

    @Before fun online() = AppTestSupport.goOnline(compose.activity.application)

    @Test fun theHistorySumsUpThePlansAndEachArchivedGroupAsksForItsOwnRoster() {
        // The known user is signed in before the view model is built.
        component.signInKnownUser()
        val viewModel = ProfileViewModel(
            component.provider36.get() as UserProfileRepository,
            AppConfig.DEFAULT,
            component.apiServiceProvider.get(),
            component.jsonProvider.get(),
            component.provider30.get() as PlanRepository,
            component.planReminderManagerProvider.get(),
        )
        compose.setContent { AppTheme(ThemeMode.LIGHT) { ProfileContent({}, viewModel) } }
        // The roster button appearing marks the history as loaded, and the text checks below rely
        // on that.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Roster PDF").fetchSemanticsNodes().isNotEmpty() }
        // The plan counted zero times is left out of the sentence.
        compose.onNodeWithText("So far you have taken part in ۲ of ختم قرآن.").assertExists()
        // Only the status "Completed" reads as completed; the seed's archived group has it.
        compose.onNodeWithText("Completed").assertExists()
        compose.onNodeWithText("Roster PDF").performScrollTo().performClick()
        // The click is judged only by the request it causes: one for the archived group's path,
        // recorded by the stub.
        compose.waitUntil(10_000) { stub.requests().any { it.path() == "my-plans/group-archived-1" } }
    }
}
