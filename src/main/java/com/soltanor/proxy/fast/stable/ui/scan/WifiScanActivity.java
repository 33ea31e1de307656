/*
 * Shows a scanning screen with a rotating image and a label from the result type. TYPE_CONN and
 * TYPE_DISCO show "VPN detecting", and TYPE_QUICK shows "VPN Analyzing". It uses the same
 * nativeAdsC slot and adShown rule as the major progress screen. Here, though, the animator is
 * started before the ad step, and the back arrow gets a click listener. The animator is paused in
 * onPause and resumed in onResume, and onPause also finishes the activity. Each resume requests
 * the back interstitial with the scan setting from adControl.
 */
package com.soltanor.proxy.fast.stable.ui.scan;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherKt;

import com.soltanor.proxy.fast.stable.R;
import com.soltanor.proxy.fast.stable.ui.base.BaseActivity;
import com.soltanor.proxy.fast.stable.ui.base.RocketApp;

import kotlin.Lazy;

import java.util.LinkedHashMap;

import app.ads.CachedNativeAdDrawer;
import app.ads.InterstitialAdManager;
import app.ads.NativeAdSlot;
import app.ads.NativeAdRenderer;
import app.animation.AnimatorUpdateDispatcher;
import animation.ScreenClickListener;
import app.proxy.support.Function2ByKind;

import kotlin.jvm.internal.Intrinsics;

import scan.ScanFinishLambda;
import scan.WifiAnimatorListener;

import callbacks.NoOpCallback;


import kotlin.LazyKt;

public final class WifiScanActivity extends BaseActivity {
    public ObjectAnimator rotationAnimator;
    /**
     * Reset in onPause. While it is true, initViews requests a new ad instead of drawing the
     * cached one.
     */
    public boolean adShown;

    public LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * The result type, computed at most once from the ScanFinishLambda given in the constructor.
     */
    public final Lazy resultTypeHandle;

    public WifiScanActivity() {
        this.resultTypeHandle = LazyKt.lazy(new ScanFinishLambda(this,1));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_wifi_scan;
    }

    @Override
    public final void initViews() {
        FrameLayout scanAdview = (FrameLayout) findCachedView(R.id.scan_adview);
        Intrinsics.checkNotNullExpressionValue(scanAdview, "scan_adview");
        NativeAdRenderer.showPlaceholder(scanAdview);
        // The Lazy is read directly here. A null value skips the label switch.
        String resultType = (String) this.resultTypeHandle.getValue();
        if (resultType !=null){
            // The switch matches on the hash first and then on equals. A type that matches neither
            // keeps the label set in the layout.
            switch (resultType.hashCode()) {
                case -959951599:
                    if (resultType.equals("TYPE_CONN")) {
                        ((TextView) findCachedView(R.id.tv_scan_txt)).setText("VPN detecting");
                    }
                    break;
                case 307020821:
                    if (resultType.equals("TYPE_DISCO")) {
                        ((TextView) findCachedView(R.id.tv_scan_txt)).setText("VPN detecting");
                    }
                    break;
                case 319374472:
                    if (resultType.equals("TYPE_QUICK")) {
                        ((TextView) findCachedView(R.id.tv_scan_txt)).setText("VPN Analyzing");
                    }
                    break;
            }
        }
        ((ImageView) findCachedView(R.id.iv_scan_back)).setOnClickListener(new ScreenClickListener(this,4));
        // The image turns from 0 to 360 degrees. With 20 repeats of 1000 ms, that is 21 turns,
        // about 21 seconds.
        ObjectAnimator animator = ObjectAnimator.ofFloat((ImageView) findCachedView(R.id.iv_scan_anima), "rotation", new float[]{0.0f, 360.0f});
        this.rotationAnimator = animator;
        animator.setRepeatCount(20);
        animator.setDuration(1000L);
        animator.addUpdateListener(new AnimatorUpdateDispatcher(this,3));
        animator.addListener(new WifiAnimatorListener(this,1));
        animator.start();
        NativeAdSlot loader = InterstitialAdManager.nativeAdsC;
        // A load with the scan-or-major native setting is requested when the slot is empty or an
        // ad was already shown on this screen.
        if (loader.nativeAd == null || this.adShown) {
            loader.loadAd(RocketApp.adControl.getRtSOrMNative(), true, 0);
        }else {
            if (isTopActivity()) {
                FrameLayout frameLayout = (FrameLayout) findCachedView(R.id.scan_adview);
                if (frameLayout != null) {
                    frameLayout.post(new CachedNativeAdDrawer(this,10));
                }
            }
            // Here adShown is set after the draw is posted, and it is set even when the screen is
            // not on top and nothing is drawn.
            this.adShown = true;
        }
        // The callback is set in both branches and cleared again in onDestroy.
        loader.callback = new Function2ByKind(this,5);
        OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
        Intrinsics.checkNotNullExpressionValue(onBackPressedDispatcher, "onBackPressedDispatcher");
        // An enabled callback bound to this lifecycle replaces the default back behaviour with
        // NoOpCallback.
        OnBackPressedDispatcherKt.addCallback(onBackPressedDispatcher, this, true, NoOpCallback.INSTANCE);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        InterstitialAdManager.nativeAdsC.clearCallback(this);
        ObjectAnimator objectAnimator = this.rotationAnimator;
        if (objectAnimator != null) {
            // Cancelling before removing the listeners lets them still receive the cancel and end
            // callbacks.
            objectAnimator.cancel();
            objectAnimator.removeAllListeners();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.adShown = false;
        ObjectAnimator objectAnimator = this.rotationAnimator;
        if (objectAnimator != null) {
            // Pausing the animator stops the turn at its current angle, and onResume resumes it
            // from there. The activity is finished right after this.
            objectAnimator.pause();
        }
        finish();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ObjectAnimator objectAnimator = this.rotationAnimator;
        if (objectAnimator != null) {
            objectAnimator.resume();
        }
        // Each resume requests the backAds interstitial using the scan setting from adControl.
        InterstitialAdManager.backAds.loadAd(RocketApp.adControl.getRtScan(), true, 0, null);
    }

    /**
     * Returns the cached view for id, or looks it up and caches it. A null result is not cached.
     */
    public final View findCachedView(int id) {
        LinkedHashMap linkedHashMap = this.viewCache;
        View view = (View) linkedHashMap.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                linkedHashMap.put(Integer.valueOf(id), view);
            } else {
                view = null;
            }
        }
        return view;
    }
}
