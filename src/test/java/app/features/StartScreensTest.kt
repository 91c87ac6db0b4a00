/*
 * Composes the splash and terms screens on view models built from the app's generated component,
 * so they talk to the backend that the host setup prepares. prepareHost runs once per class and
 * goOnline runs before each test. Each test then waits on a view model's state and checks what the
 * screen did with it.
 */
package app.features

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.bind.AppComponent
import app.bind.apiServiceProvider
import app.bind.diskCacheProvider
import app.bind.jsonProvider
import app.bind.otherStartupContributionProvider
import app.bind.sessionStoreProvider
import app.bind.startupContributionProvider
import app.content.TermsScreen
import app.content.TermsViewModel
import app.data.ThemeMode
import app.splash.SplashViewModel
import app.testing.awaitOnMain
import app.theme.AppTheme
import ir.quatalix.app.AppTestSupport
import ir.quatalix.app.QuatalixApp
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The splash and terms routes' screens on their view models, against the backend stand-in. */
@RunWith(AndroidJUnit4::class)
class StartScreensTest {
    companion object {
        @JvmStatic @BeforeClass fun host() = AppTestSupport.prepareHost()
    }

    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()

    private val app: QuatalixApp get() = ApplicationProvider.getApplicationContext()
    /**
     * The cast to AppComponent gives access to the provider extensions imported from app.bind.
     */
    private val component get() = app.generatedComponent() as AppComponent

    @Before fun online() = AppTestSupport.goOnline(app)

    @Test fun theSplashWithoutASessionOpensSignUpOnce() {
        val vm = SplashViewModel(
            component.otherStartupContributionProvider.get(),
            component.sessionStoreProvider.get(),
            component.startupContributionProvider.get(),
        )
        // These are counters rather than flags, so a navigation fired twice would show up as 2.
        var main = 0
        var signUp = 0
        compose.setContent {
            AppTheme(ThemeMode.LIGHT) { FeatureScreen({ main++ }, { signUp++ }, vm) }
        }
        // Waits, under the label "decided", for the view model's signedIn state. waitForIdle then
        // lets the screen act on it before the callbacks are counted.
        awaitOnMain("decided") { vm.signedIn.value }
        compose.waitForIdle()
        // With no session stored, only the sign-up callback fires, and it fires exactly once.
        assertEquals(0 to 1, main to signUp)
    }

    @Test fun theTermsShowTheServersTitleAndBody() {
        val vm = TermsViewModel(
            component.jsonProvider.get(), component.diskCacheProvider.get(), component.apiServiceProvider.get(),
        )
        compose.setContent {
            AppTheme(ThemeMode.LIGHT) { TermsScreen({}, vm) }
        }
        // The awaited value is the fetched terms, so the checks use whatever title and body the
        // server sent rather than fixed text.
        val terms = awaitOnMain("terms fetched") { vm.termsFlow.value }
        compose.waitForIdle()
        compose.onNodeWithText(terms.title).assertExists()
        compose.onNodeWithText(terms.body).assertExists()
    }
}
