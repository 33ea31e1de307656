// Part of the AdMob stand-in (stands in for play-services-ads' OnPaidEventListener).
package com.google.android.gms.ads;

/** Told of each paid event of an ad. */
public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
