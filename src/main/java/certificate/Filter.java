package certificate;

import okhttp3.internal.tls.CertificateChainCleaner;

import java.util.List;

public abstract class Filter {
    public static final CertificateChainCleaner.Companion DEFAULT_CONFIG;

    static {
        // Built once when the class loads and shared by every subclass.
        CertificateChainCleaner.Companion schedConfig = CertificateChainCleaner.Companion;
        DEFAULT_CONFIG = schedConfig;
    }

    public abstract List apply(List list, String str);
}
