package ir.quatalix.app

import android.app.AlarmManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.auth.ApiSupport
import app.auth.AuthFailure
import app.auth.AuthSuccess
import app.bind.AppComponent
import app.bind.apiServiceProvider
import app.bind.authRepositoryProvider
import app.bind.deviceRepositoryProvider
import app.bind.jsonProvider
import app.bind.sessionStoreProvider
import app.bind.settingsStoreProvider
import app.data.SessionExpired
import ir.quatalix.app.AppTestSupport.stub
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@RunWith(AndroidJUnit4::class)
class QuatalixAppTest {
    companion object {
        @JvmStatic @BeforeClass fun host() = AppTestSupport.prepareHost()
    }

    private val app: QuatalixApp get() = ApplicationProvider.getApplicationContext()

    @Before fun online() = AppTestSupport.goOnline(app)
    private val component get() = app.generatedComponent() as AppComponent

    /**
     * Polls every 20 ms for up to ten seconds and fails with the given description on timeout; the
     * condition is checked before the deadline, so one that is already true passes at once.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    @Test fun startBuildsTheGraphRegistersTheDeviceAndArmsReminders() {
        // Robolectric has already created and started the application before the test body runs.
        assertTrue(app.initialized)
        val installId = runBlocking { component.deviceRepositoryProvider.get().getOrCreateInstallId() }
        waitUntil("device registration") { stub.devices().containsKey(installId) }
        assertEquals("android", stub.devices()[installId]!!.platform())
        waitUntil("library datasets") { stub.requests().any { it.path() == "library" } }
        // At least one alarm scheduled on AlarmManager shows that reminders were armed at start.
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
        assertTrue("reminders armed", alarms.isNotEmpty())
    }

    @Test fun olderAppsTokenIsExchangedAtTheNextStart() {
        // The first start's tasks are left to finish so they don't run alongside those of the
        // second instance.
        awaitQuiet()
        val legacy = app.getSharedPreferences("UserInfoPref", Context.MODE_PRIVATE)
        // commit writes synchronously, so the token is stored before the second start reads it.
        legacy.edit().putString("token", "legacy-token-known").commit()
        // The process starts again over the same storage.
        val restarted = QuatalixApp()
        // Application.attach isn't public, so it is called by reflection with the running app's
        // base context; the new instance therefore shares the same storage.
        ReflectionHelpers.callInstanceMethod<Any>(restarted, "attach", ClassParameter.from(Context::class.java, app.baseContext))
        restarted.onCreate()
        // The legacy token is removed from its preferences once it has been exchanged, and this
        // waits for that.
        waitUntil("legacy token exchange") { legacy.getString("token", null) == null }
        val session = (restarted.generatedComponent() as AppComponent).sessionStoreProvider.get().getSession()
        assertEquals("user-known", session!!.user.id)
        assertTrue(stub.requests().any { it.path() == "auth/legacy" })
    }

    /**
     * Waits until the start tasks have ended, each in its own order, and their requests with them
     * (no request for half a second).
     */
    private fun awaitQuiet() {
        waitUntil("the start tasks") { app.appScope.coroutineContext[Job]!!.children.none { it.isActive } }
        // Starting at -1 forces at least one pass; the loop ends when the request count is
        // unchanged over 500 ms, for example 12 and then 12 again.
        var seen = -1
        while (seen != stub.requests().size) {
            seen = stub.requests().size
            Thread.sleep(500)
        }
    }

    @Test fun expiredTokenIsRefreshedOnceAndARefusedRefreshEndsTheSession() = runBlocking {
        awaitQuiet()
        val phone = "+989121230001"
        val auth = component.authRepositoryProvider.get()
        auth.requestOtp(phone)
        assertTrue(auth.verifyOtp(phone, stub.issuedOtp(phone)) is AuthSuccess)
        val store = component.sessionStoreProvider.get()
        val firstToken = store.getSession()!!.accessToken
        val api = component.apiServiceProvider.get()
        val json = component.jsonProvider.get()

        // With the access token expired, getMe is refused once, renewed and retried, so the last
        // two "me" requests carry the old and then the new bearer token.
        stub.expireAccessTokens()
        assertTrue(ApiSupport.safeApiCall(json) { api.getMe() } is AuthSuccess)
        assertNotEquals(firstToken, store.getSession()!!.accessToken)
        val meCalls = stub.requests().filter { it.path() == "me" }.takeLast(2)
        assertEquals(listOf("Bearer $firstToken", "Bearer ${store.getSession()!!.accessToken}"), meCalls.map { it.header("Authorization") })

        awaitQuiet()
        // Replacing the refresh token with one the server doesn't know makes the next renewal
        // fail.
        store.saveSession(store.getSession()!!.copy(refreshToken = "revoked"))
        stub.expireAccessTokens()
        // The listener for the settings flow's first value starts on another thread, with its own
        // timeout, before the failing call; the short sleep gives it time to subscribe.
        val event = async(Dispatchers.Default) { withTimeout(10_000) { component.settingsStoreProvider.get().flow.first() } }
        Thread.sleep(100)
        assertTrue(ApiSupport.safeApiCall(json) { api.getMe() } is AuthFailure)
        assertEquals(SessionExpired, event.await())
        assertNull(store.getSession())
    }
}
