/*
 * Lets okhttp look up a certificate's trusted issuer by reflectively calling the supplied method
 * on the trust manager and returning the trusted certificate of the TrustAnchor it yields.
 */
package app.network

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.cert.TrustAnchor
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager
import okhttp3.internal.tls.TrustRootIndex

data class CustomTrustRootIndex(
  val trustManager: X509TrustManager,
  val findByIssuerAndSignatureMethod: Method,
) : TrustRootIndex {
  override fun findByIssuerAndSignature(certificate: X509Certificate): X509Certificate? {
    return try {
      val trustAnchor = findByIssuerAndSignatureMethod.invoke(trustManager, certificate) as TrustAnchor
      trustAnchor.trustedCert
    } catch (e: IllegalAccessException) {
      // If the method cannot be accessed, an AssertionError is thrown.
      throw AssertionError("unable to get issues and signature", e)
    } catch (_: InvocationTargetException) {
      // Any exception thrown inside the invoked method means no trusted issuer was found.
      null
    }
  }
}
