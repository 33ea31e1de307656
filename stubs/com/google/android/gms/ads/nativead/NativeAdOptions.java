// Part of the AdMob stand-in (stands in for play-services-ads' NativeAdOptions).
package com.google.android.gms.ads.nativead;

/** Native ad options; the placeholder ad has nothing they would change. */
public final class NativeAdOptions {
    private NativeAdOptions() {
    }

    public static final class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
