package ir.quatalix.views

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.testing.awaitOnMain
import com.google.firebase.messaging.PushClientStandIn
import ir.quatalix.app.AppTestSupport
import ir.quatalix.app.AppTestSupport.stub
import ir.quatalix.data.local.UserInfoPref
import ir.quatalix.services.QuatalixMessagingService
import ir.quatalix.views.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** A class of its own: Firebase keeps its token store from the first application of the JVM. */
@RunWith(AndroidJUnit4::class)
@Config(application = ir.quatalix.QuatalixApplication::class)
class PushTokenTest {
    companion object {
        @JvmStatic @BeforeClass fun host() = AppTestSupport.prepareHost()
    }

    private val app get() = OldAppTestSupport.app

    @Before fun start() = OldAppTestSupport.start()
    @After fun stop() = OldAppTestSupport.stop()

    @Test fun aNewPushTokenReachesTheServer() {
        UserInfoPref.token = "legacy-token-known"
        // Google's push service, which the host lacks, issues the token: Firebase keeps it, then hands it to the app
        PushClientStandIn.register(app, "push-token-1")
        Robolectric.buildService(QuatalixMessagingService::class.java).create().get().onNewToken("push-token-1")
        assertEquals("push-token-1", UserInfoPref.firebaseToken)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals("push-token-1", awaitOnMain("the token on the server") { stub.legacyPushToken("+989120000001") })
    }
}
