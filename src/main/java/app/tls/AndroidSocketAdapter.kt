/*
 * OkHttp socket adapter for the platform's own TLS sockets on Android 10 and later. It turns on
 * session tickets, sets ALPN protocol names through SSLSockets and SSLParameters, and reads back
 * the negotiated protocol.
 */
package app.tls

import android.net.ssl.SSLSockets
import android.os.Build
import okhttp3.Protocol
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.SocketAdapter
import java.io.IOException
import javax.net.ssl.SSLSocket

internal class AndroidSocketAdapter : SocketAdapter {
    override fun matchesSocket(sslSocket: SSLSocket): Boolean =
        SSLSockets.isSupportedSocket(sslSocket)

    @Throws(IOException::class)
    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        try {
            SSLSockets.setUseSessionTickets(sslSocket, true)
            // The parameters are read, given the ALPN names, and assigned back to the socket.
            sslSocket.sslParameters = sslSocket.sslParameters.apply {
                applicationProtocols = Platform.alpnProtocolNames(protocols).toTypedArray()
            }
        } catch (e: IllegalArgumentException) {
            // An IllegalArgumentException from these calls is rethrown as the IOException this
            // method declares.
            throw IOException("Android internal error", e)
        }
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
        sslSocket.applicationProtocol.let {
            // An empty string means no protocol was negotiated, so it is reported as null.
            if (it.isNullOrEmpty()) null else it
        }

    /**
     * SSLSockets exists only from API 29 (Q), hence the version check.
     */
    override fun isSupported(): Boolean =
        Platform.isAndroid && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
