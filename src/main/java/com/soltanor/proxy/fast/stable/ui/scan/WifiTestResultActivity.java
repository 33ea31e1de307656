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
import app.ads.NativeAdLoader2;
import app.ads.NativeAdRenderer;
import animation.ClickLambda;
import app.proxy.support.Function1ByKind;
import app.proxy.support.Function2ByKind;

import kotlin.ranges.RangesKt;

import scan.WifiTestCoroutine;

import kotlin.ranges.IntRange;


import kotlinx.coroutines.Job;

import app.random.RandomBase;
import app.random.SerializedRandom;

import kotlin.random.Random;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Shows download and upload figures and the result native ad. A load coroutine runs only while the
 * screen is resumed.
 */
public final class WifiTestResultActivity extends BaseActivity {

    public static final int STABLE = 0;

    public Job loadJob;

    public boolean isResumed;

    public LinkedHashMap viewCache;

    @Override
    public final int getLayoutId() {
        return 2131492902;
    }

    @Override
    public final void initViews() {
        // Cleared on every entry, with no check of any result type.
        RocketApp.text = "";
        ((LinearLayout) findCachedView(R.id.scan_title)).setOnClickListener(new ClickLambda(this, 5));
        // Without a measured speed, a random value in a fixed range is shown instead
        if (InterstitialAdManager.lastShowMillis != 0) {
            TextView textView = (TextView) findCachedView(R.id.tv_down_num);
            long downSpeed = InterstitialAdManager.lastShowMillis;
            StringBuilder sb = new StringBuilder();
            long currentDownSpeed = InterstitialAdManager.lastShowMillis;
            // For example, 1536 gives "1.50 Kb/s" and 5000000 gives "4.77 Mb/s".
            String stringBuilder = String.valueOf(downSpeed < 1024 ? new DecimalFormat("0.00").format(InterstitialAdManager.lastShowMillis) + " B/s" : currentDownSpeed >= 1024 && currentDownSpeed < 1048576 ? new DecimalFormat("0.00").format(InterstitialAdManager.lastShowMillis / 1024.0) + (" Kb/s") : new DecimalFormat("0.00").format(InterstitialAdManager.lastShowMillis / 1024.0 / 1024) + " Mb/s");
            sb.append(stringBuilder);
            sb.append("");
            textView.setText(sb.toString());
        } else {
            TextView textView_D = (TextView) findCachedView(R.id.tv_down_num);
            DecimalFormat decimalFormat_D = new DecimalFormat("0.00");
            IntRange random = new IntRange(3254125, 8458752);
            SerializedRandom companion_D = RandomBase.Serialized;

            // Float division keeps the fraction. If the value lies within the range, the text is
            // between 3.10 and 8.07 Mb/s.
            float downMbps = ((float) RangesKt.random(random, Random.Default)) / 1024 / 1024;
            textView_D.setText(decimalFormat_D.format(downMbps) + " Mb/s");
        }
        if (InterstitialAdManager.lastUpMillis != 0) {
            TextView textView_U = (TextView) findCachedView(R.id.tv_up_num);
            long upSpeed = InterstitialAdManager.lastUpMillis;
            StringBuilder sb2 = new StringBuilder();

            long currentUpSpeed = InterstitialAdManager.lastUpMillis;
            // This is the same three-band formatting as the download figure.
            String stringBuilder2 = String.valueOf(upSpeed < 1024 ? new DecimalFormat("0.00").format(InterstitialAdManager.lastUpMillis) + " B/s" : currentUpSpeed >= 1024 && currentUpSpeed < 1048576 ? new DecimalFormat("0.00").format(InterstitialAdManager.lastUpMillis / 1024.0) + (" Kb/s") : new DecimalFormat("0.00").format(InterstitialAdManager.lastUpMillis / 1024.0 / 1024) + " Mb/s");
            sb2.append(stringBuilder2);
            sb2.append("");
            textView_U.setText(sb2.toString());
        } else {
            TextView textView_U = (TextView) findCachedView(R.id.tv_up_num);
            DecimalFormat decimalFormat_U = new DecimalFormat("0.00");
            IntRange range_U = new IntRange(1254125, 5458752);
            SerializedRandom companion_U = RandomBase.Serialized;

            // If the value lies within the range, the text is between 1.20 and 5.21 Mb/s.
            float upMbps = ((float) RangesKt.random(range_U, Random.Default)) / 1024 / 1024;
            textView_U.setText(decimalFormat_U.format(upMbps) + " Mb/s");
        }

        FrameLayout frameScanAdview = (FrameLayout) findCachedView(R.id.frame_scan_adview);
        Intrinsics.checkNotNullExpressionValue(frameScanAdview, "frame_scan_adview");
        NativeAdRenderer.showPlaceholder(frameScanAdview);
        InterstitialAdManager interstitialAdManager = InterstitialAdManager.instance;
        NativeAdLoader2 loader2 = InterstitialAdManager.nativeAdsB;
        // A cached nativeAdsB ad is posted only while this is the top activity. With none cached,
        // the result native slot is loaded.
        if (loader2.nativeAd != null) {
            if (isTopActivity()) {
                FrameLayout frameLayout = (FrameLayout) findCachedView(R.id.frame_scan_adview);
                if (frameLayout != null) {
                    frameLayout.post(new CachedNativeAdDrawer(this, 11));
                }
            }
        } else {
            loader2.loadAd(RocketApp.adControl.getRtResultNative(), true, 0);
        }
        // The callback is set in both branches, so a later load result on the shared loader
        // reaches this screen.
        loader2.callback = new Function2ByKind(this, 6);
        OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
        Intrinsics.checkNotNullExpressionValue(onBackPressedDispatcher, "onBackPressedDispatcher");
        OnBackPressedDispatcherKt.addCallback(onBackPressedDispatcher, this, true, new Function1ByKind(this, 11));

    }

    @Override
    public final void onPause() {
        super.onPause();
        // The job from onResume is cancelled on each pause. A new one is launched on the next
        // resume, so at most one from this screen runs at a time.
        this.isResumed = false;
        Job job = this.loadJob;
        if (job != null) {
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
        InterstitialAdManager interstitialAdManager = InterstitialAdManager.instance;
        InterstitialAdManager.splashAds.loadAd(RocketApp.adControl.getRtLoading(), true, 0, null);
        InterstitialAdManager.rtPageOutAds.loadAd(RocketApp.adControl.getRtPageOut(), true, 0, null);
        // The handle is kept so that onPause can cancel this run.
        this.loadJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WifiTestCoroutine(this, null));
    }

    public WifiTestResultActivity() {
        this.viewCache = new LinkedHashMap();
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

}
