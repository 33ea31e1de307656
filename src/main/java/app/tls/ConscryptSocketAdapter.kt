package app.tls

import okhttp3.Protocol
import okhttp3.internal.platform.ConscryptPlatform
import okhttp3.internal.platform.Platform
import org.conscrypt.Conscrypt
import javax.net.ssl.SSLSocket

internal class ConscryptSocketAdapter : TlsSocketAdapter {
    override fun isSupportedSocket(sslSocket: SSLSocket): Boolean =
        Conscrypt.isConscrypt(sslSocket)

    override fun configureSocket(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        // Sockets that are not Conscrypt sockets are left unchanged.
        if (isSupportedSocket(sslSocket)) {
            // Session tickets are enabled together with ALPN on every Conscrypt socket.
            Conscrypt.setUseSessionTickets(sslSocket, true)
            Conscrypt.setApplicationProtocols(sslSocket, Platform.alpnProtocolNames(protocols).toTypedArray())
        }
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? = when {
        // Any other socket reports no negotiated protocol.
        isSupportedSocket(sslSocket) -> Conscrypt.getApplicationProtocol(sslSocket)
        else -> null
    }

    override fun isSupported(): Boolean = ConscryptPlatform.isSupported

    companion object {
        @JvmField
        val factory = q3.f_2()
    }
}
