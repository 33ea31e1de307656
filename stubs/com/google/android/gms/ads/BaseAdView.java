// Part of the AdMob stand-in (stands in for play-services-ads' BaseAdView, the banner view).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A banner: a load shows a plain "Test ad" placeholder and reports it loaded; once on screen it
 * reports an impression and a paid event of value 0; a click on it reports a click.
 */
public abstract class BaseAdView extends FrameLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private OnPaidEventListener paidListener;
    private ResponseInfo responseInfo;
    private boolean impressionDue;

    protected BaseAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidListener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void loadAd(AdRequest request) {
        main.post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                // an empty unit id is an invalid request
                if (adListener != null) adListener.onAdFailedToLoad(new LoadAdError());
                return;
            }
            float density = getResources().getDisplayMetrics().density;
            TextView placeholder = new TextView(getContext());
            placeholder.setText("Test ad");
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setBackgroundColor(0xFFDDDDDD);
            placeholder.setOnClickListener(v -> {
                if (adListener != null) adListener.onAdClicked();
            });
            removeAllViews();
            addView(placeholder, new LayoutParams(Math.round(adSize.width * density), Math.round(adSize.height * density)));
            responseInfo = new ResponseInfo(getClass().getName());
            impressionDue = true;
            if (adListener != null) adListener.onAdLoaded();
            if (isAttachedToWindow()) reportImpression();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportImpression();
    }

    /** Once per loaded ad, when it is on screen: impression, then a paid event of value 0. */
    private void reportImpression() {
        if (!impressionDue) return;
        impressionDue = false;
        main.post(() -> {
            if (adListener != null) adListener.onAdImpression();
            if (paidListener != null) paidListener.onPaidEvent(new AdValue(0, "USD", 0L));
        });
    }

    /** Nothing refreshes here, so there is nothing to pause or resume. */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        main.removeCallbacksAndMessages(null);
        removeAllViews();
        adListener = null;
        paidListener = null;
    }
}
