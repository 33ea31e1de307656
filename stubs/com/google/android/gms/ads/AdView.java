// Part of the AdMob stand-in (stands in for play-services-ads' AdView).
package com.google.android.gms.ads;

import android.content.Context;

/** The banner view the app creates; all its work is in BaseAdView. */
public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
