package app.testing

import android.os.Looper
import app.bind.AppComponent
import app.bind.authRepositoryProvider
import app.auth.AuthSuccess
import ir.quatalix.app.AppTestSupport
import ir.quatalix.app.QuatalixApp
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** The graph of the app Robolectric started for this test. */
val QuatalixApp.component: AppComponent get() = generatedComponent() as AppComponent

/**
 * Runs the main looper, where view models resume, until [condition] holds; fails after 10 s.
 */
fun awaitMain(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** Signs in as the seed's known user (user-known) through its older app's token. */
fun AppComponent.signInKnownUser() = runBlocking {
    assertTrue(authRepositoryProvider.get().exchangeCode("legacy-token-known") is AuthSuccess)
}

private val nextPhone = AtomicInteger((System.nanoTime() % 100_000).toInt())

/** Signs in as a user the backend stand-in hasn't seen, by a code sent to a new phone number. */
fun AppComponent.signInNewUser() = runBlocking {
    val phone = "+98913" + (1_000_000 + nextPhone.incrementAndGet())
    val auth = authRepositoryProvider.get()
    auth.requestOtp(phone)
    assertTrue(auth.verifyOtp(phone, AppTestSupport.stub.issuedOtp(phone)) is AuthSuccess)
}
