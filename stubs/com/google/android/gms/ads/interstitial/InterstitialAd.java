// Part of the AdMob stand-in (stands in for play-services-ads' InterstitialAd).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

/**
 * A placeholder interstitial: nothing is drawn; show() reports shown, impression, a paid event of
 * value 0, then dismissed, all on the main thread.
 */
public final class InterstitialAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final ResponseInfo responseInfo = new ResponseInfo(InterstitialAd.class.getName());
    private FullScreenContentCallback callback;
    private OnPaidEventListener paidListener;

    private InterstitialAd() {
    }

    /** Delivers an ad for a non-empty unit id and a load error for an empty one. */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        MAIN.post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                // an empty unit id is an invalid request
                loadCallback.onAdFailedToLoad(new LoadAdError());
            } else {
                loadCallback.onAdLoaded(new InterstitialAd());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidListener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    /** Listeners are read when each step runs, so ones set right after show() are told too. */
    public void show(Activity activity) {
        MAIN.post(() -> {
            if (callback != null) callback.onAdShowedFullScreenContent();
            if (callback != null) callback.onAdImpression();
            if (paidListener != null) paidListener.onPaidEvent(new AdValue(0, "USD", 0L));
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }
}
