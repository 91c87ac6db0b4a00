package drawer

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.bind.AppComponent
import app.bind.authRepositoryProvider
import app.bind.sessionStoreProvider
import app.data.UserProfileRepository
import app.testing.awaitOnMain
import app.testing.collectOnMain
import ir.quatalix.app.AppTestSupport
import ir.quatalix.app.AppTestSupport.stub
import ir.quatalix.app.QuatalixApp
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class LoaderViewModelTest {
    companion object {
        @JvmStatic @BeforeClass fun host() = AppTestSupport.prepareHost()
    }

    private val app: QuatalixApp get() = ApplicationProvider.getApplicationContext()
    private val component get() = app.generatedComponent() as AppComponent

    @Before fun online() = AppTestSupport.goOnline(app)

    @Test fun logoutEndsTheSessionAndThenSaysSo() {
        val auth = component.authRepositoryProvider.get()
        val phone = "+989120000001"
        runBlocking {
            auth.requestOtp(phone)
            auth.verifyOtp(phone, stub.issuedOtp(phone))
        }
        val calls = { path: String -> stub.requests().count { it.path() == path } }
        val meCalls = calls("me")
        val logoutCalls = calls("auth/logout")
        val vm = LoaderViewModel(component.provider36.get() as UserProfileRepository, auth)
        assertEquals("user-known", awaitOnMain("user shown") { vm.user.value }.id)
        // Waits until the view model's refresh has reached the server, so the logout below isn't
        // raced by it.
        awaitOnMain("user refreshed") { calls("me").takeIf { it > meCalls } }
        // Collection starts before logout so the event sent through the channel isn't missed.
        val events = collectOnMain(vm.events.receiveAsFlow())
        vm.logout()
        assertEquals(Unit, awaitOnMain("logged out") { events.firstOrNull() })
        assertNull(component.sessionStoreProvider.get().getSession())
        assertNull(vm.user.value)
        assertEquals(logoutCalls + 1, calls("auth/logout"))
    }
}
