package ir.quatalix.app

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import ir.quatalix.host.AndroidKeyStoreStandIn
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowServiceManager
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

    /** The device is online: its active network, Wi-Fi, offers internet, as the app's connectivity checks ask. */
    fun goOnline(context: Context) {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /**
     * Call from @Before, before any sign-in: the host's framework credential service answers
     * nothing, so it is taken away and Credential Manager asks the provider the manifest names (the
     * Google sign-in stand-in), as on a device without that service.
     */
    fun useManifestCredentialProvider() {
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
    }
}
