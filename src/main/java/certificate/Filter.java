/*
 * Abstract step that takes a certificate chain and a hostname and returns a list. CLEANER_FACTORY
 * gives subclasses OkHttp's CertificateChainCleaner companion.
 */
package certificate;

import okhttp3.internal.tls.CertificateChainCleaner;

import java.util.List;

public abstract class Filter {
    public static final CertificateChainCleaner.Companion CLEANER_FACTORY;

    static {
        CLEANER_FACTORY = CertificateChainCleaner.Companion;
    }

    public abstract List apply(List chain, String hostname);
}
