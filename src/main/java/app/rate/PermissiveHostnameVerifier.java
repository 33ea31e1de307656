package app.rate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class PermissiveHostnameVerifier implements HostnameVerifier {

    public static final PermissiveHostnameVerifier RATE_API = new PermissiveHostnameVerifier(0);

    public static final PermissiveHostnameVerifier REQUEST_MANAGER = new PermissiveHostnameVerifier(1);

    public final int mode;

    public PermissiveHostnameVerifier(int i) {
        this.mode = i;
    }

    @Override
    public final boolean verify(String str, SSLSession sSLSession) {
        switch (this.mode) {
            case 0:
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(str, sSLSession);
            default:
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(str, sSLSession);
        }
    }
}
