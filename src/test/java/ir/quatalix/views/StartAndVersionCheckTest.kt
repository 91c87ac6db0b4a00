/*
 * Robolectric tests of where the splash screen sends the user, first by the version check and then
 * by the stored token, and of the forced return to authentication after a 401 response. Each
 * splash() builds a fresh splash screen, and nextStarted then reads the intent it started, so
 * every assertion comes right after the step that causes it. stub.legacyApplication sets the
 * minimum and current versions the server reports, compared with this build's version 58.
 */
package ir.quatalix.views

import android.content.Intent
import android.view.View
import androidx.test.ext.junit.runners.AndroidJUnit4
import ir.quatalix.app.AppTestSupport
import ir.quatalix.app.AppTestSupport.stub
import ir.quatalix.data.local.UserInfoPref
import ir.quatalix.data.repository.UserRepository
import ir.quatalix.views.OldAppTestSupport.app
import ir.quatalix.views.OldAppTestSupport.nextStarted
import ir.quatalix.views.authentication.AuthenticationActivity
import ir.quatalix.views.forceupdate.ForceAndOptionalUpdateActivity
import ir.quatalix.views.main.MainActivity
import ir.quatalix.views.splash.SplashActivity
import androidx.lifecycle.MutableLiveData
import ir.quatalix.data.models.UserPlanModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = ir.quatalix.QuatalixApplication::class)
class StartAndVersionCheckTest {
    companion object {
        @JvmStatic @BeforeClass fun host() = AppTestSupport.prepareHost()
    }

    @Before fun start() = OldAppTestSupport.start()
    @After fun stop() = OldAppTestSupport.stop()

    /** The splash as the user opens it; it answers by starting the next screen. */
    private fun splash() = Robolectric.buildActivity(SplashActivity::class.java).setup()

    @Test fun theVersionCheckForcesOffersOrLetsThrough() {
        try {
            // this build is version 58: a minimum above it forces the update, with no way on
            stub.legacyApplication(59, 60)
            // With minimum 59 above 58, the update is forced.
            val forced = splash()
            var next = nextStarted("the update screen")
            assertEquals(ForceAndOptionalUpdateActivity::class.java.name, next.component!!.className)
            assertTrue(next.getBooleanExtra("isForceUpdate", false))
            // The splash finishing means nothing continues past the forced update screen.
            assertTrue(forced.get().isFinishing)
            val forcedUpdate = Robolectric.buildActivity(ForceAndOptionalUpdateActivity::class.java, next).setup().get()
            // The ignore button must be hidden, so the forced screen offers no way to dismiss it.
            assertEquals(View.INVISIBLE, forcedUpdate.binding.ignoreUpdateButton.visibility)

            // a newer current version only offers it; the splash stays to go on after "not now"
            stub.legacyApplication(50, 60)
            val offered = splash()
            next = nextStarted("the update screen")
            assertFalse(next.getBooleanExtra("isForceUpdate", true))
            assertFalse(offered.get().isFinishing)
            val offeredUpdate = Robolectric.buildActivity(ForceAndOptionalUpdateActivity::class.java, next).setup().get()
            assertEquals(View.VISIBLE, offeredUpdate.binding.ignoreUpdateButton.visibility)
            offeredUpdate.binding.ignoreUpdateButton.performClick()
            assertTrue(offeredUpdate.isFinishing)
            // Pausing and resuming the splash copies the user returning to it. Without a token, it
            // goes on to authentication.
            offered.pause().resume()
            assertEquals(AuthenticationActivity::class.java.name, nextStarted("authentication").component!!.className)

            // up to date: without a token the user signs in
            stub.legacyApplication(50, 58)
            splash()
            assertEquals(AuthenticationActivity::class.java.name, nextStarted("authentication").component!!.className)
        } finally {
            // The server keeps the versions set here after this test, so a failed assertion must
            // not leave a forced update in place for the next test.
            stub.legacyApplication(50, 58)
        }
    }

    @Test fun aKnownTokenOpensTheMainScreenAndARefusedOneAuthentication() {
        UserInfoPref.token = "legacy-token-known"
        splash()
        val main = nextStarted("the main screen")
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // The default of 0 makes the assertion fail if the extra is missing.
        assertEquals(ir.quatalix.R.id.navigation_plans, main.getIntExtra("defaultTab", 0))

        UserInfoPref.token = "no-such-token"
        splash()
        assertEquals(AuthenticationActivity::class.java.name, nextStarted("authentication").component!!.className)

        // any other request answered 401 clears the stored user and starts authentication again
        UserInfoPref.fullName = "Someone"
        val repository = KoinJavaComponent.get<UserRepository>(UserRepository::class.java)
        // The token is still the refused one, so this call gets the 401 answer. The LiveData is
        // never read.
        repository.getMyPlans(MutableLiveData<List<UserPlanModel>?>())
        val again = nextStarted("authentication")
        assertEquals(AuthenticationActivity::class.java.name, again.component!!.className)
        // The repository has no activity to start from, and Android needs NEW_TASK when an
        // activity is started from another kind of context.
        assertTrue(again.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertEquals("", UserInfoPref.fullName)
        assertEquals("", UserInfoPref.token)
    }
}
