package app.viewmodels

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.bind.AppComponent
import app.bind.authRepositoryProvider
import app.auth.AuthSuccess
import ir.quatalix.app.AppTestSupport
import ir.quatalix.app.QuatalixApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** The real app, its graph and a signed-in user, for building view models as ServiceProvider does. */
object ViewModelTestSupport {
    val app: QuatalixApp get() = ApplicationProvider.getApplicationContext()
    val component: AppComponent get() = app.generatedComponent() as AppComponent

    /** Signs in through the backend stand-in; a phone it doesn't know is a new user. */
    fun signIn(phone: String) = runBlocking {
        val auth = component.authRepositoryProvider.get()
        auth.requestOtp(phone)
        assertTrue(auth.verifyOtp(phone, AppTestSupport.stub.issuedOtp(phone)) is AuthSuccess)
    }

    /** Runs the main looper (where viewModelScope works) until [condition] holds. */
    fun awaitMain(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }
}
