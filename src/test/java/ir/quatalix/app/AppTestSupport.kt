package ir.quatalix.app

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import ir.quatalix.host.AndroidKeyStoreStandIn
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import ir.quatalix.stubs.StubServer
import java.nio.file.Path

/** One backend stand-in per test run; the app is pointed at it before it starts. */
object AppTestSupport {
    val stub: StubServer by lazy {
        StubServer.start(0, Path.of(System.getProperty("quatalix.seed", "../../stubs/data/seed.json"))).also {
            System.setProperty("quatalix.apiBaseUrl", it.baseUrl())
        }
    }

    /** Call from @BeforeClass: what the device has and Robolectric lacks, and the backend address. */
    fun prepareHost() {
        AndroidKeyStoreStandIn.install()
        stub
    }

    /** The device is online: its active network offers internet, as the app's connectivity check asks. */
    fun goOnline(context: Context) {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }
}
