// Part of the AdMob stand-in (stands in for play-services-ads' AdError).
package com.google.android.gms.ads;

/** An error of an ad; the app reads nothing of it. */
public class AdError {
}
