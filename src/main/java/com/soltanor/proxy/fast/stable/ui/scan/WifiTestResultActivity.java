/*
 * Shows download and upload speeds after a test. The values are read from
 * InterstitialAdManager.downloadSpeed and uploadSpeed and formatted as B/s, Kb/s or Mb/s. When a
 * speed is zero, a random figure is shown instead. The screen uses the same nativeAdsB result slot
 * as ResultActivity: a cached ad is drawn if the screen is on top, otherwise a load is requested,
 * and onDestroy clears the slot callback. Each resume requests the loading and page-out
 * interstitials and starts WifiTestCoroutine. Its Job is kept in loadJob and cancelled in onPause,
 * which also clears isResumed.
 */
package com.soltanor.proxy.fast.stable.ui.scan;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.lifecycle.LifecycleOwnerKt;

import com.soltanor.proxy.fast.stable.R;
import com.soltanor.proxy.fast.stable.ui.base.BaseActivity;
import com.soltanor.proxy.fast.stable.ui.base.RocketApp;

import java.text.DecimalFormat;
import java.util.LinkedHashMap;

import app.ads.CachedNativeAdDrawer;
import app.ads.InterstitialAdManager;
import app.ads.NativeAdSlot;
import app.ads.NativeAdRenderer;
import animation.ScreenClickListener;
import app.proxy.support.Function1ByKind;
import app.proxy.support.Function2ByKind;

import kotlin.ranges.RangesKt;

import scan.WifiTestCoroutine;

import kotlin.ranges.IntRange;


import kotlinx.coroutines.Job;

import kotlin.random.Random;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class WifiTestResultActivity extends BaseActivity {

    /**
     * Job of the latest WifiTestCoroutine launch. Each resume replaces it, so onPause cancels only
     * the most recent run.
     */
    public Job loadJob;

    /**
     * True from onResume until onPause.
     */
    public boolean isResumed;

    /**
     * Id-to-view cache used by findCachedView, created empty in the constructor.
     */
    public LinkedHashMap viewCache;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_wifi_test_result;
    }

    @Override
    public final void initViews() {
        // The shared function type is cleared on every visit to this screen.
        RocketApp.functionType = "";
        ((LinearLayout) findCachedView(R.id.scan_title)).setOnClickListener(new ScreenClickListener(this, 5));
        // Without a measured speed, a random value in a fixed range is shown instead
        if (InterstitialAdManager.downloadSpeed != 0) {
            TextView downView = (TextView) findCachedView(R.id.tv_down_num);
            long downSpeed = InterstitialAdManager.downloadSpeed;
            StringBuilder sb = new StringBuilder();
            // The unit comes from the value: under 1024 is shown as bytes, 1024 to 1048575 is
            // divided by 1024, and 1048576 or more is divided by 1024 twice.
            long currentDownSpeed = InterstitialAdManager.downloadSpeed;
            // For example, 1536 gives "1.50 Kb/s" and 5000000 gives "4.77 Mb/s".
            String downText = String.valueOf(downSpeed < 1024 ? new DecimalFormat("0.00").format(InterstitialAdManager.downloadSpeed) + " B/s" : currentDownSpeed >= 1024 && currentDownSpeed < 1048576 ? new DecimalFormat("0.00").format(InterstitialAdManager.downloadSpeed / 1024.0) + (" Kb/s") : new DecimalFormat("0.00").format(InterstitialAdManager.downloadSpeed / 1024.0 / 1024) + " Mb/s");
            sb.append(downText);
            sb.append("");
            downView.setText(sb.toString());
        } else {
            TextView downView = (TextView) findCachedView(R.id.tv_down_num);
            DecimalFormat format = new DecimalFormat("0.00");
            // The random byte value is divided by 1024 twice, so this inclusive range shows about
            // 3.10 to 8.07 Mb/s.
            IntRange downRange = new IntRange(3254125, 8458752);

            float downMbps = ((float) RangesKt.random(downRange, Random.Default)) / 1024 / 1024;
            downView.setText(format.format(downMbps) + " Mb/s");
        }
        if (InterstitialAdManager.uploadSpeed != 0) {
            TextView upView = (TextView) findCachedView(R.id.tv_up_num);
            long upSpeed = InterstitialAdManager.uploadSpeed;
            StringBuilder sb = new StringBuilder();

            long currentUpSpeed = InterstitialAdManager.uploadSpeed;
            // This is the same three-band formatting as the download figure.
            String upText = String.valueOf(upSpeed < 1024 ? new DecimalFormat("0.00").format(InterstitialAdManager.uploadSpeed) + " B/s" : currentUpSpeed >= 1024 && currentUpSpeed < 1048576 ? new DecimalFormat("0.00").format(InterstitialAdManager.uploadSpeed / 1024.0) + (" Kb/s") : new DecimalFormat("0.00").format(InterstitialAdManager.uploadSpeed / 1024.0 / 1024) + " Mb/s");
            sb.append(upText);
            sb.append("");
            upView.setText(sb.toString());
        } else {
            TextView upView = (TextView) findCachedView(R.id.tv_up_num);
            DecimalFormat format = new DecimalFormat("0.00");
            // The same conversion applied to this range gives about 1.20 to 5.21 Mb/s.
            IntRange upRange = new IntRange(1254125, 5458752);

            float upMbps = ((float) RangesKt.random(upRange, Random.Default)) / 1024 / 1024;
            upView.setText(format.format(upMbps) + " Mb/s");
        }

        FrameLayout frameScanAdview = (FrameLayout) findCachedView(R.id.frame_scan_adview);
        Intrinsics.checkNotNullExpressionValue(frameScanAdview, "frame_scan_adview");
        NativeAdRenderer.showPlaceholder(frameScanAdview);
        NativeAdSlot loader = InterstitialAdManager.nativeAdsB;
        // A cached ad is drawn only when this screen is on top and the frame exists. Otherwise a
        // load is requested with the result-native setting.
        if (loader.nativeAd != null) {
            if (isTopActivity()) {
                FrameLayout frameLayout = (FrameLayout) findCachedView(R.id.frame_scan_adview);
                if (frameLayout != null) {
                    frameLayout.post(new CachedNativeAdDrawer(this, 11));
                }
            }
        } else {
            loader.loadAd(RocketApp.adControl.getRtResultNative(), true, 0);
        }
        // The callback is set in both branches so a later load can reach this activity. onDestroy
        // removes it.
        loader.callback = new Function2ByKind(this, 6);
        OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
        Intrinsics.checkNotNullExpressionValue(onBackPressedDispatcher, "onBackPressedDispatcher");
        // An enabled back callback tied to this lifecycle replaces the default finish on a back
        // press.
        OnBackPressedDispatcherKt.addCallback(onBackPressedDispatcher, this, true, new Function1ByKind(this, 11));

    }

    @Override
    public final void onPause() {
        super.onPause();
        this.isResumed = false;
        Job job = this.loadJob;
        if (job != null) {
            // Cancelling the Job passed in from onResume stops the coroutine while the screen is
            // not in front. onResume starts a new one.
            job.cancel(null);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        InterstitialAdManager.nativeAdsB.clearCallback(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.isResumed = true;
        // Each resume requests the loading and page-out interstitials with their adControl
        // settings.
        InterstitialAdManager.splashAds.loadAd(RocketApp.adControl.getRtLoading(), true, 0, null);
        InterstitialAdManager.rtPageOutAds.loadAd(RocketApp.adControl.getRtPageOut(), true, 0, null);
        // The coroutine runs in the lifecycle scope, and its Job is kept so that onPause can
        // cancel it.
        this.loadJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WifiTestCoroutine(this, null));
    }

    public WifiTestResultActivity() {
        this.viewCache = new LinkedHashMap();
    }

    /**
     * Returns the cached view for id, or looks it up and caches it. A missing id gives null and is
     * not cached.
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
