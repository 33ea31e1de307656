// Part of the AdMob stand-in (stands in for play-services-ads' LoadAdError).
package com.google.android.gms.ads;

/** Why an ad failed to load (here: an empty ad unit id). */
public final class LoadAdError extends AdError {
}
