// Part of the AdMob stand-in (stands in for play-services-ads' FullScreenContentCallback).
package com.google.android.gms.ads;

/** Events of a shown full-screen ad; subclasses override what they need. */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
