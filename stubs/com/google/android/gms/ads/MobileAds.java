// Part of the AdMob stand-in (stands in for play-services-ads' MobileAds).
package com.google.android.gms.ads;

import android.content.Context;

/** SDK start-up: the stand-in has nothing to start. */
public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
