/*
 * Provides two shared HostnameVerifier instances that both defer to the platform's default HTTPS
 * hostname verifier. mode only selects a switch branch, and both branches make the same call.
 */
package app.rate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class PlatformHostnameVerifier implements HostnameVerifier {

    public static final PlatformHostnameVerifier RATE_API = new PlatformHostnameVerifier(0);

    public static final PlatformHostnameVerifier REQUEST_MANAGER = new PlatformHostnameVerifier(1);

    public final int mode;

    public PlatformHostnameVerifier(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        switch (this.mode) {
            case 0:
                // The default verifier is fetched on every call, so a later change through
                // setDefaultHostnameVerifier takes effect here.
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            default:
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }
}
