/*
 * Shows the outcome screen after a connect, disconnect or quick test. The image, colour, text,
 * button visibility and logged events all come from a result type that is read once through a lazy
 * handle. TYPE_CONN and TYPE_QUICK both get the connected look, and any other value, TYPE_DISCO
 * included, gets the disconnected look. initViews puts a placeholder in the ad frame, then either
 * draws the ad already held by the shared nativeAdsB slot or asks that slot to load one, and wires
 * back handling and a coroutine task. Leaving goes through finishWithResult, which shows the
 * page-out interstitial. onDestroy marks the matching AdLocation in NativeAdRenderer.cache.
 */
package com.soltanor.proxy.fast.stable.ui.result;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;

import com.soltanor.proxy.fast.stable.R;
import com.soltanor.proxy.fast.stable.tools.AdLocation;
import com.soltanor.proxy.fast.stable.ui.base.BaseActivity;
import com.soltanor.proxy.fast.stable.ui.base.RocketApp;

import kotlin.Lazy;

import java.util.LinkedHashMap;

import app.ads.AdPlacement;
import app.ads.CachedNativeAdDrawer;
import app.ads.InterstitialAdManager;
import app.ads.NativeAdSlot;
import app.ads.NativeAdRenderer;
import animation.ScreenClickListener;
import app.proxy.support.Function1ByKind;
import app.proxy.support.Function2ByKind;
import animation.NativeAdObserver;
import app.result.ResultAutoCloseTask;
import app.result.ResultButtonPulse;
import results.ResultLambda;
import app.result.ResultQuickFlowTask;
import app.tracking.AppLog;

import kotlin.jvm.internal.Intrinsics;

import bus.MessageBus;


import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.LazyKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ResultActivity extends BaseActivity {

    /**
     * Maps a view id to its view, so repeated findCachedView calls for the same id do only one
     * findViewById lookup.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * Holds the result type. Lazy computes it at most once, on the first getResultType call, from
     * the ResultLambda given in the constructor.
     */
    public final Lazy resultTypeHandle;

    public ResultActivity() {
        this.resultTypeHandle = LazyKt.lazy(new ResultLambda(this, 3));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_result;
    }

    @Override
    public final void initViews() {
        String resultType = getResultType();
        Object typeConn = "TYPE_CONN";
        // Only connect and disconnect clear RocketApp.functionType; a quick test keeps it.
        if (Intrinsics.areEqual(resultType, typeConn) || Intrinsics.areEqual(getResultType(), "TYPE_DISCO")) {
            RocketApp.functionType = "";
        }
        // These two shared flags are written on every visit to this screen, whatever the result
        // type.
        RocketApp.isEnabled = true;
        RocketApp.isConnected = false;
        ((ImageView) findCachedView(R.id.iv_result)).setImageResource(
                (Intrinsics.areEqual(getResultType(), typeConn) || Intrinsics.areEqual(getResultType(), "TYPE_QUICK"))
                        ? R.mipmap.result_connected : R.mipmap.result_disconnected);
        ((TextView) findCachedView(R.id.tv_result)).setTextColor(ContextCompat.getColor(this,
                (Intrinsics.areEqual(getResultType(), typeConn) || Intrinsics.areEqual(getResultType(), "TYPE_QUICK"))
                        ? R.color.result_connected : R.color.result_disconnected));
        ((TextView) findCachedView(R.id.tv_result)).setText(
                (Intrinsics.areEqual(getResultType(), typeConn) || Intrinsics.areEqual(getResultType(), "TYPE_QUICK"))
                        ? R.string.result_connected : R.string.result_disconnected);
        // View.GONE takes the button out of layout for the
        // disconnected look.
        if (Intrinsics.areEqual(getResultType(), typeConn) || Intrinsics.areEqual(getResultType(), "TYPE_QUICK")) {
            findCachedView(R.id.tv_result_btn).setVisibility(View.VISIBLE);
        } else {
            findCachedView(R.id.tv_result_btn).setVisibility(View.GONE);
        }
        if (Intrinsics.areEqual(getResultType(), typeConn) || Intrinsics.areEqual(getResultType(), "TYPE_QUICK")) {
            findCachedView(R.id.btn_ic).setVisibility(View.VISIBLE);
        } else {
            findCachedView(R.id.btn_ic).setVisibility(View.GONE);
        }
        // The observer is tied to this activity's lifecycle because the activity is passed as the
        // owner.
        MessageBus.get("native_ad_loaded").observe(this, new NativeAdObserver());
        // The event names follow the same connected or disconnected split as the views above. The
        // next line logs the matching ad-chance event.
        AppLog.log((Intrinsics.areEqual(getResultType(), typeConn) || Intrinsics.areEqual(getResultType(), "TYPE_QUICK")) ? "rotlite_scr_connected_show" : "rotlite_scr_disconnected_show");
        AppLog.log((Intrinsics.areEqual(getResultType(), typeConn) || Intrinsics.areEqual(getResultType(), "TYPE_QUICK")) ? "rotlite_con_result_ad_chance" : "rotlite_discon_result_ad_chance");
        final TextView tvResultBtn = (TextView) findCachedView(R.id.tv_result_btn);
        Intrinsics.checkNotNullExpressionValue(tvResultBtn, "tv_result_btn");
        // Posting to the view queues the pulse until after the button has been attached, instead
        // of running it during initViews.
        tvResultBtn.post(new ResultButtonPulse(tvResultBtn));
        findCachedView(R.id.tv_result_btn).setOnClickListener(new ScreenClickListener(this, 3));
        // POST_NOTIFICATIONS is a runtime permission only from API 33. Below that it is not
        // requested. 2 is the request code.
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 2);
            }
        }
        FrameLayout frameAdview = (FrameLayout) findCachedView(R.id.frame_adview);
        Intrinsics.checkNotNullExpressionValue(frameAdview, "frame_adview");
        NativeAdRenderer.showPlaceholder(frameAdview);
        NativeAdSlot loader = InterstitialAdManager.nativeAdsB;
        // A cached ad is drawn only when this screen is on top and the frame exists. If there is
        // no ad, a load is requested using the result-native setting from adControl.
        if (loader.nativeAd != null) {
            if (isTopActivity()) {
                FrameLayout frameLayout = (FrameLayout) findCachedView(R.id.frame_adview);
                if (frameLayout != null) {
                    frameLayout.post(new CachedNativeAdDrawer(this, 8));
                }
            }
        } else {
            loader.loadAd(RocketApp.adControl.getRtResultNative(), true, 0);
        }
        // The callback is set on the shared slot in both branches, so a load that finishes later
        // can still reach this activity. onDestroy clears it again.
        loader.callback = new Function2ByKind(this, 3);
        OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
        Intrinsics.checkNotNullExpressionValue(onBackPressedDispatcher, "onBackPressedDispatcher");
        // An enabled callback tied to this lifecycle takes over the system back press from the
        // default finish.
        OnBackPressedDispatcherKt.addCallback(onBackPressedDispatcher, this, true, new Function1ByKind(this, 10));
        // The task is launched in the lifecycle scope, so it is cancelled when the activity is
        // destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResultQuickFlowTask(this, null));
    }

    /**
     * Result code 2 is set only for the connected look (TYPE_CONN or TYPE_QUICK), so a disconnect
     * returns without it. After that, the page-out interstitial is shown through showAd, with a
     * ResultLambda as the callback.
     */
    public final void finishWithResult() {
        if (Intrinsics.areEqual(getResultType(), "TYPE_CONN") || Intrinsics.areEqual(getResultType(), "TYPE_QUICK")) {
            setResult(2);
        }
        AdPlacement adPlacement = InterstitialAdManager.rtPageOutAds;
        InterstitialAdManager.showAd(this, adPlacement, RocketApp.adControl.getRtPageOut(), new ResultLambda(this, 4));
    }

    @Override
    public final void onDestroy() {
        AdLocation location;
        if (Intrinsics.areEqual(getResultType(), "TYPE_CONN") || Intrinsics.areEqual(getResultType(), "TYPE_QUICK")) {
            location = AdLocation.ConnectResult;
        } else {
            location = AdLocation.DisconnectResult;
        }
        // Records a TRUE flag under ConnectResult or DisconnectResult, chosen by the same
        // connected test used for the views.
        NativeAdRenderer.cache.put(location, Boolean.TRUE);
        // Drops this activity's callback from the shared nativeAdsB slot that initViews set,
        // before the activity is torn down.
        InterstitialAdManager.nativeAdsB.clearCallback(this);
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Every pause launches a new ResultAutoCloseTask in the lifecycle scope. Destroying the
        // activity cancels it.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResultAutoCloseTask(this, null));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only after RocketApp.hasShownAd is set does each resume request five slots: four
        // interstitial placements and the home native slot, each with its own adControl setting.
        if (RocketApp.hasShownAd) {
            InterstitialAdManager.rtPageOutAds.loadAd(RocketApp.adControl.getRtPageOut(), true, 0, null);
            InterstitialAdManager.rtPageInAds.loadAd(RocketApp.adControl.getRtPageIn(), true, 0, null);
            InterstitialAdManager.splashAds.loadAd(RocketApp.adControl.getRtLoading(), true, 0, null);
            InterstitialAdManager.backUpAds.loadAd(RocketApp.adControl.getRtBackUp(), true, 0, null);
            InterstitialAdManager.nativeAdsA.loadAd(RocketApp.adControl.getRtHomeNative(), true, 0);
        }
    }

    /**
     * Click handler that logs the back event for the current look and then leaves through
     * finishWithResult.
     */
    public final void resultBack(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        AppLog.log((Intrinsics.areEqual(getResultType(), "TYPE_CONN") || Intrinsics.areEqual(getResultType(), "TYPE_QUICK")) ? "rotlite_scr_connected_clk_back" : "rotlite_scr_disconnected_clk_back");
        finishWithResult();
    }

    /**
     * Returns the cached view for id, or looks it up and caches it. A missing id gives null and is
     * not cached, so it is looked up again on the next call.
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

    /**
     * If the lazy value is null, none of the type checks match and the disconnected look is used.
     */
    public final String getResultType() {
        return (String) this.resultTypeHandle.getValue();
    }
}
