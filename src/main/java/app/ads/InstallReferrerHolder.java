package app.ads;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.ReferrerDetails;

import app.proxy.support.LazyInitializers;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Shared install-referrer state. The referredByAd flag and referrer details are static, so all
 * callers see the same values.
 */
public final class InstallReferrerHolder {
    public static boolean referredByAd;
    public static final InstallReferrerHolder instance = new InstallReferrerHolder();
    /**
     * The handle is resolved once when the class loads. getClient reads its value on each call.
     */
    public static final Lazy clientLazy = LazyKt.lazy(LazyInitializers.INSTALL_REFERRER_CLIENT);
    public static ReferrerDetails referrerDetails;

    public static final InstallReferrerClient getClient() {
        return (InstallReferrerClient) clientLazy.getValue();
    }
}
