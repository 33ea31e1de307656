package app.rate;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Server chains are checked by the platform trust manager. mode is stored, but
 * both branches of getAcceptedIssuers return the same empty array, so mode changes nothing shown
 * here.
 */
public final class PlatformTrustManager implements X509TrustManager {
    public final int mode;

    public PlatformTrustManager(int mode) {
        this.mode = mode;
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Server chains are validated against the platform's trusted roots
        platformTrustManager().checkServerTrusted(chain, authType);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        switch (mode) {
            case 0 -> {
                return new X509Certificate[0];
            }
            default -> {
                return new X509Certificate[0];
            }
        }
    }

    /**
     * Builds a new factory from the platform default keystore on each call and returns its first
     * X509TrustManager. Lookup and init failures become CertificateException, so callers handle a
     * single exception type.
     */
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No platform X509TrustManager available");
    }
}
