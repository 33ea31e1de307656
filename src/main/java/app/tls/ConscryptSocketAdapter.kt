/*
 * OkHttp socket adapter for Conscrypt sockets. It turns on session tickets, sets ALPN protocol
 * names through Conscrypt's static helpers, and reads the negotiated protocol. The companion
 * factory lets a DeferredSocketAdapter build an adapter only when Conscrypt is supported and the
 * socket is a Conscrypt socket.
 */
package app.tls

import okhttp3.Protocol
import okhttp3.internal.platform.ConscryptPlatform
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter
import org.conscrypt.Conscrypt
import javax.net.ssl.SSLSocket

internal class ConscryptSocketAdapter : SocketAdapter {
    override fun matchesSocket(sslSocket: SSLSocket): Boolean =
        Conscrypt.isConscrypt(sslSocket)

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        // Non-Conscrypt sockets are skipped, so the call does nothing for them.
        if (matchesSocket(sslSocket)) {
            Conscrypt.setUseSessionTickets(sslSocket, true)
            Conscrypt.setApplicationProtocols(sslSocket, Platform.alpnProtocolNames(protocols).toTypedArray())
        }
    }

    /**
     * Non-Conscrypt sockets get null. For Conscrypt ones the value is passed through as returned,
     * with no empty-string check.
     */
    override fun getSelectedProtocol(sslSocket: SSLSocket): String? = when {
        matchesSocket(sslSocket) -> Conscrypt.getApplicationProtocol(sslSocket)
        else -> null
    }

    override fun isSupported(): Boolean = ConscryptPlatform.isSupported

    companion object {
        @JvmField
        val factory = object : DeferredSocketAdapter.Factory {
            override fun matchesSocket(sslSocket: SSLSocket): Boolean =
                ConscryptPlatform.isSupported && Conscrypt.isConscrypt(sslSocket)

            override fun create(sslSocket: SSLSocket): SocketAdapter = ConscryptSocketAdapter()
        }
    }
}
