package app.testing

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthSuccess
import app.bind.AppComponent
import app.bind.authRepositoryProvider
import ir.quatalix.app.AppTestSupport
import ir.quatalix.app.QuatalixApp
import kotlin.random.Random
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** The app as started for real against the backend stand-in, signed in as a new user. */
class SignedInApp {
    val app: QuatalixApp = ApplicationProvider.getApplicationContext()
    val component get() = app.generatedComponent() as AppComponent
    val stub get() = AppTestSupport.stub

    /** A phone no other test signs in with, so the stand-in's resend wait never applies. */
    val phone = "+98912" + Random.nextInt(1_000_000, 9_999_999)

    init {
        AppTestSupport.goOnline(app)
        runBlocking {
            val auth = component.authRepositoryProvider.get()
            auth.requestOtp(phone)
            assertTrue(auth.verifyOtp(phone, stub.issuedOtp(phone)) is AuthSuccess)
        }
    }

    /** Runs what is due on the main looper, where view models resume. */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [condition] holds. */
    fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(10)
        }
    }
}
