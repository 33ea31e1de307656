/*
 * OkHttp socket adapter for Bouncy Castle JSSE sockets. It sets ALPN protocol names through
 * BCSSLSocket parameters and reads back the negotiated one. The companion factory lets a
 * DeferredSocketAdapter create an adapter only when Bouncy Castle is supported and the socket is a
 * BCSSLSocket.
 */
package app.tls

import okhttp3.Protocol
import okhttp3.internal.platform.BouncyCastlePlatform
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter
import org.bouncycastle.jsse.BCSSLSocket
import javax.net.ssl.SSLSocket

internal class BouncyCastleSocketAdapter : SocketAdapter {
    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        val protocol = (sslSocket as BCSSLSocket).applicationProtocol
        // Null and empty both come back as null.
        return if (protocol.isNullOrEmpty()) null else protocol
    }

    override fun matchesSocket(sslSocket: SSLSocket): Boolean = sslSocket is BCSSLSocket

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        // Sockets of any other type are left unchanged.
        if (matchesSocket(sslSocket)) {
            val bcSocket = sslSocket as BCSSLSocket
            // The parameters object is read, given the ALPN names, and assigned back so the socket
            // picks up the change.
            val sslParameters = bcSocket.parameters
            sslParameters.applicationProtocols = Platform.alpnProtocolNames(protocols).toTypedArray()
            bcSocket.parameters = sslParameters
        }
    }

    override fun isSupported(): Boolean = BouncyCastlePlatform.isSupported

    companion object {
        @JvmField
        val factory = object : DeferredSocketAdapter.Factory {
            override fun matchesSocket(sslSocket: SSLSocket): Boolean =
                BouncyCastlePlatform.isSupported && sslSocket is BCSSLSocket

            override fun create(sslSocket: SSLSocket): SocketAdapter = BouncyCastleSocketAdapter()
        }
    }
}
