// Part of the AdMob stand-in (stands in for play-services-ads' AdListener).
package com.google.android.gms.ads;

/** Events of a banner or native ad; subclasses override what they need. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdClicked() {
    }
}
