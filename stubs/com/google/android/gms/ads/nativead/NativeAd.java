// Part of the AdMob stand-in (stands in for play-services-ads' NativeAd).
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

import java.util.Collections;
import java.util.List;

/** A placeholder native ad: test texts, no icon, no images. */
public final class NativeAd {
    private final AdListener adListener;
    private final ResponseInfo responseInfo = new ResponseInfo(NativeAd.class.getName());
    private OnPaidEventListener paidListener;
    private boolean impressionReported;

    /** adListener is the loader's listener, told of this ad's impression and clicks. */
    public NativeAd(AdListener adListener) {
        this.adListener = adListener;
    }

    public String getHeadline() {
        return "Test ad";
    }

    public String getBody() {
        return "Test placeholder ad, no real ad";
    }

    public String getCallToAction() {
        return "Test ad";
    }

    public Image getIcon() {
        return null;
    }

    public List<Image> getImages() {
        return Collections.emptyList();
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidListener = listener;
    }

    /** Once per ad, when shown: impression, then a paid event of value 0. */
    void reportImpression() {
        if (impressionReported) return;
        impressionReported = true;
        if (adListener != null) adListener.onAdImpression();
        if (paidListener != null) paidListener.onPaidEvent(new AdValue(0, "USD", 0L));
    }

    void reportClick() {
        if (adListener != null) adListener.onAdClicked();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    /** An image asset of a native ad. */
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
