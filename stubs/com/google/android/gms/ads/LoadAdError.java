// Part of the AdMob stand-in (stands in for play-services-ads' LoadAdError).
package com.google.android.gms.ads;

/** Why an ad failed to load. */
public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
