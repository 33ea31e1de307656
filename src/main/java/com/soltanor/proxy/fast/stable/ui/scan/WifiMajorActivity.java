/*
 * Shows a progress screen with a rotating image and a label chosen from the result type:
 * Connecting, Disconnecting or VPN Testing. initViews shows a placeholder in the ad frame. It then
 * either draws the native ad held by nativeAdsC, or requests one if the slot is empty or adShown
 * is set. It also installs NoOpCallback as the back handler. The rotation animator runs with
 * update and lifecycle listeners attached. Pausing finishes the activity, and onDestroy cancels
 * the animator and clears the slot callback.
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
import app.proxy.support.Function2ByKind;

import kotlin.jvm.internal.Intrinsics;

import scan.MajorResultLambda;
import scan.WifiAnimatorListener;

import callbacks.NoOpCallback;


import kotlin.LazyKt;

public final class WifiMajorActivity extends BaseActivity {
    public ObjectAnimator rotationAnimator;
    /**
     * Set when the cached ad is drawn and reset in onPause. While it is true, initViews requests a
     * fresh load instead of drawing the cached ad again.
     */
    public boolean adShown;

    public LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * The result type, computed once on first read from the MajorResultLambda given in the
     * constructor.
     */
    public final Lazy resultTypeHandle;

    public WifiMajorActivity() {
        this.resultTypeHandle = LazyKt.lazy(new MajorResultLambda(this, 1));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_wifi_major;
    }

    @Override
    public final void initViews() {
        FrameLayout frameMajorAdview = (FrameLayout) findCachedView(R.id.major_adview);
        Intrinsics.checkNotNullExpressionValue(frameMajorAdview, "major_adview");
        NativeAdRenderer.showPlaceholder(frameMajorAdview);
        String resultType = getResultType();
        if (resultType !=null){
            // The switch matches on the hash first, and equals then rejects any other string with
            // the same hash. A null or unknown type leaves the label set in the layout.
            switch (resultType.hashCode()) {
                case -959951599:
                    if (resultType.equals("TYPE_CONN")) {
                        ((TextView) findCachedView(R.id.tv_major_txt)).setText("Connecting");
                        break;
                    }
                    break;
                case 307020821:
                    if (resultType.equals("TYPE_DISCO")) {
                        ((TextView) findCachedView(R.id.tv_major_txt)).setText("Disconnecting");
                        break;
                    }
                    break;
                case 319374472:
                    if (resultType.equals("TYPE_QUICK")) {
                        ((TextView) findCachedView(R.id.tv_major_txt)).setText("VPN Testing");
                        break;
                    }
                    break;
            }
        }
        NativeAdSlot loader = InterstitialAdManager.nativeAdsC;
        // adShown is set before the cached ad is posted for drawing. Posting happens only when
        // this screen is on top.
        if (loader.nativeAd == null || this.adShown) {
            loader.loadAd(RocketApp.adControl.getRtSOrMNative(), true, 0);
        } else {
            this.adShown = true;
            if (isTopActivity()) {
                FrameLayout frameLayout = (FrameLayout) findCachedView(R.id.major_adview);
                if (frameLayout != null) {
                    frameLayout.post(new CachedNativeAdDrawer(this, 9));
                }
            }
        }
        // The callback is set in both branches so a later load can reach this activity. onDestroy
        // clears it.
        loader.callback = new Function2ByKind(this, 4);
        OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
        Intrinsics.checkNotNullExpressionValue(onBackPressedDispatcher, "onBackPressedDispatcher");
        // Registering an enabled callback means the system back press no longer finishes this
        // screen by default. What happens instead is up to NoOpCallback.
        OnBackPressedDispatcherKt.addCallback(onBackPressedDispatcher, this, true, NoOpCallback.INSTANCE);
        ObjectAnimator animator = ObjectAnimator.ofFloat((ImageView) findCachedView(R.id.iv_major_anima), "rotation", new float[]{0.0f, 360.0f});
        this.rotationAnimator = animator;
        // A repeat count of 20 plays the 0 to 360 degree turn 21 times in all, about 21 seconds at
        // 1000 ms per turn, unless it is cancelled.
        animator.setRepeatCount(20);
        animator.setDuration(1000L);
        animator.addUpdateListener(new AnimatorUpdateDispatcher(this, 2));
        animator.addListener(new WifiAnimatorListener(this,0));
        animator.start();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        InterstitialAdManager.nativeAdsC.clearCallback(this);
        ObjectAnimator objectAnimator = this.rotationAnimator;
        if (objectAnimator != null) {
            // cancel runs while the listeners are still attached, so they get the cancel and end
            // callbacks before being removed.
            objectAnimator.cancel();
            objectAnimator.removeAllListeners();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Any pause, such as moving to another app, finishes this screen. adShown is cleared
        // first.
        this.adShown = false;
        finish();
    }

    @Override
    public final void onResume() {
        super.onResume();
        NativeAdSlot loader = InterstitialAdManager.nativeAdsB;
        // Each resume asks nativeAdsB to load the result native ad. ResultActivity and
        // WifiTestResultActivity read that slot.
        loader.loadAd(RocketApp.adControl.getRtResultNative(), true, 0);
    }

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

    public final String getResultType() {
        return (String) this.resultTypeHandle.getValue();
    }
}
