/*
 * Plugs Android's X509TrustManagerExtensions into OkHttp's certificate chain cleaning. The peer
 * chain is checked for the hostname, and the chain returned by the check is used in its place. A
 * trust failure is rethrown as SSLPeerUnverifiedException with the original as cause. Two cleaners
 * are equal when they wrap the same trust manager instance.
 */
package app.tls

import android.net.http.X509TrustManagerExtensions
import okhttp3.internal.tls.CertificateChainCleaner
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

internal class AndroidCertificateCleaner(
    val trustManager: X509TrustManager,
    val x509TrustManagerExtensions: X509TrustManagerExtensions
) : CertificateChainCleaner() {

    @Suppress("UNCHECKED_CAST")
    @Throws(SSLPeerUnverifiedException::class)
    override fun clean(chain: List<Certificate>, hostname: String): List<Certificate> {
        val certificates = (chain as List<X509Certificate>).toTypedArray()

        return try {
            // checkServerTrusted returns the chain built up to a trusted root, which can differ
            // from the one the server sent. "RSA" is passed as the auth type.
            x509TrustManagerExtensions.checkServerTrusted(certificates, "RSA", hostname)
        } catch (certificateException: CertificateException) {
            throw SSLPeerUnverifiedException(certificateException.message).apply {
                initCause(certificateException)
            }
        }
    }

    /**
     * Compares by reference, matching the identity hash in hashCode.
     */
    override fun equals(other: Any?): Boolean =
        other is AndroidCertificateCleaner && other.trustManager === trustManager

    override fun hashCode(): Int = System.identityHashCode(trustManager)
}
