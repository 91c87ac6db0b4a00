package app.splash

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.bind.AppComponent
import app.bind.authRepositoryProvider
import app.bind.otherStartupContributionProvider
import app.bind.sessionStoreProvider
import app.bind.startupContributionProvider
import app.testing.awaitOnMain
import ir.quatalix.app.AppTestSupport
import ir.quatalix.app.AppTestSupport.stub
import ir.quatalix.app.QuatalixApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class SplashViewModelTest {
    companion object {
        @JvmStatic @BeforeClass fun host() = AppTestSupport.prepareHost()
    }

    private val app: QuatalixApp get() = ApplicationProvider.getApplicationContext()
    private val component get() = app.generatedComponent() as AppComponent

    @Before fun online() = AppTestSupport.goOnline(app)

    private fun splash() = SplashViewModel(
        component.otherStartupContributionProvider.get(),
        component.sessionStoreProvider.get(),
        component.startupContributionProvider.get(),
    )

    @Test fun aStoredSessionOpensMain() {
        val auth = component.authRepositoryProvider.get()
        runBlocking {
            auth.requestOtp("+989121000021")
            auth.verifyOtp("+989121000021", stub.issuedOtp("+989121000021"))
        }
        // awaitOnMain returns the first non-null value, so null means undecided and true means the
        // main screen.
        assertEquals(true, awaitOnMain("decided") { splash().signedIn.value })
    }

    @Test fun withoutASessionSignUpOpensAndTheConfigIsRefreshed() {
        // The app's start refreshes the config too: once it has, the cache is emptied.
        val prefs = component.otherStartupContributionProvider.get().prefs
        awaitOnMain("start's refresh") { prefs.contains("google_enabled").takeIf { it } }
        // Waits for the start-up refresh to land first: clearing before it would let that refresh
        // refill the cache, and the later check would pass without the view model's own refresh.
        prefs.edit().clear().commit()
        val vm = splash()
        assertEquals(false, awaitOnMain("decided") { vm.signedIn.value })
        awaitOnMain("config refreshed") { prefs.contains("google_enabled").takeIf { it } }
    }

    @Test fun anOlderAppsTokenIsExchangedBeforeDeciding() {
        // Written with commit, which is synchronous, so the view model built next sees the token.
        app.getSharedPreferences("UserInfoPref", Context.MODE_PRIVATE).edit().putString("token", "legacy-token-known").commit()
        assertEquals(true, awaitOnMain("decided") { splash().signedIn.value })
        // Shows that the decision went through the exchange endpoint.
        assertTrue(stub.requests().any { it.path() == "auth/legacy" })
    }
}
