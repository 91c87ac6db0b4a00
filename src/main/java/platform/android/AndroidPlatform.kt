/*
 * Picks the Android TLS behaviour for sockets. At construction it keeps the socket adapters that
 * report support: a Conscrypt adapter on Android API 29 or later, followed by three
 * reflection-based adapters. TLS configuration and protocol reads go to the first adapter that
 * matches the socket. Certificate chain cleaning prefers the platform trust manager extensions and
 * otherwise uses a trust root index.
 */
package platform.android

import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy
import cleaner.CertificateChainCleaner
import environment.AndroidDetector
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager
import sockets.AndroidTrustRootIndex
import sockets.ConscryptAdapter
import sockets.LegacySocketAdapters
import sockets.ModernSocketAdapters
import sockets.ReflectionSocketAdapter
import sockets.SocketAdapter
import sockets.SocketAdapterFactories
import tls.TrustRootIndexFallback

class AndroidPlatform : Platform() {

    private val adapters: List<SocketAdapter>

    /**
     * The list order sets priority, because every lookup takes the first match.
     */
    init {
        val conscrypt: SocketAdapter? =
            if (AndroidDetector.isAndroid && Build.VERSION.SDK_INT >= 29) ConscryptAdapter() else null

        adapters = listOfNotNull(
            conscrypt,
            ReflectionSocketAdapter(SocketAdapterFactories.playProviderFactory),
            ReflectionSocketAdapter(ModernSocketAdapters.factory),
            ReflectionSocketAdapter(LegacySocketAdapters.factory),
        ).filter { it.isSupported() }
    }

    override fun buildCertificateChainCleaner(trustManager: X509TrustManager): CertificateChainCleaner {
        val extensions = try {
            X509TrustManagerExtensions(trustManager)
        } catch (e: IllegalArgumentException) {
            // The trust manager is not supported by the platform extensions.
            null
        }
        if (extensions != null) {
            return AndroidTrustRootIndex(trustManager, extensions)
        }
        // Reached only when the extensions constructor rejected the trust manager.
        return TrustRootIndexFallback(buildTrustRootIndex(trustManager))
    }

    /**
     * With no matching adapter the call returns without configuring the socket.
     */
    override fun configureTlsExtensions(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<@JvmSuppressWildcards Protocol>
    ): Unit = (adapters.firstOrNull { it.matchesSocket(socket) } ?: return)
        .configureTlsExtensions(socket, hostname, protocols)

    /**
     * Null when no adapter matches the socket.
     */
    override fun getSelectedProtocol(socket: SSLSocket): String? =
        (adapters.firstOrNull { it.matchesSocket(socket) } ?: return null)
            .getSelectedProtocol(socket)

    override fun isCleartextTrafficPermitted(hostname: String): Boolean =
        NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)

    companion object {
        // Uses the same condition that adds the Conscrypt adapter in init.
        @JvmField
        val SUPPORTS_CONSCRYPT = AndroidDetector.isAndroid && Build.VERSION.SDK_INT >= 29
    }
}
