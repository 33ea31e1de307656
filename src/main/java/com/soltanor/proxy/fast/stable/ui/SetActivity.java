/*
 * Screen with a menu of entries. initViews starts page-in and page-out interstitial loads and
 * binds close, rate, share, FAQ, about-us, privacy and the back press to listener objects. It then
 * requests a banner for the server-banner slot. loadServerBanner builds an adaptive AdView from
 * one ad unit id of a NewAdDetail and attaches a BannerAdListener carrying that index, the detail
 * and the first-load flag. The static bannerLoading flag in InterstitialAdManager lets only one
 * banner load start until it is reset.
 */
package com.soltanor.proxy.fast.stable.ui;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherKt;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.soltanor.proxy.fast.stable.R;
import com.soltanor.proxy.fast.stable.persistence.NewAdDetail;
import com.soltanor.proxy.fast.stable.ui.base.BaseActivity;
import com.soltanor.proxy.fast.stable.ui.base.RocketApp;

import java.util.LinkedHashMap;

import app.rate.RequestManager;

import app.ads.InterstitialAdManager;

import app.ui.actions.BannerAdListener;
import app.ui.actions.NoOpClickListener;
import app.ui.actions.SetActivityBackAction;
import app.ui.actions.SetActivityClickListener;

import kotlin.jvm.internal.Intrinsics;

import app.tracking.AppLog;

public final class SetActivity extends BaseActivity {
    public LinkedHashMap viewCache = new LinkedHashMap();
    public AdView adView;
    public String pageTitle = "";

    @Override
    public final void initViews() {
        InterstitialAdManager.rtPageInAds.loadAd(RocketApp.adControl.getRtPageIn(), true, 0, null);
        InterstitialAdManager.rtPageOutAds.loadAd(RocketApp.adControl.getRtPageOut(), true, 0, null);

        // Close is bound without a null check, unlike the other entries, so the layout must
        // contain menu_close.
        View backButton = findView(R.id.menu_close);
        final SetActivity setActivity = this;
        backButton.setOnClickListener(new SetActivityClickListener(setActivity, 0));

        View rate = findView(R.id.menu_rate);
        // Rate, FAQ and about-us get shared listeners from NoOpClickListener; close, share and
        // privacy get SetActivityClickListener kinds 0, 1 and 2.
        if (rate != null) {
            rate.setOnClickListener(NoOpClickListener.first);
        }

        View shareButton = findView(R.id.menu_share);
        if (shareButton != null) {
            shareButton.setOnClickListener(new SetActivityClickListener(setActivity, 1));
        }

        View faq = findView(R.id.menu_faq);
        if (faq != null) {
            faq.setOnClickListener(NoOpClickListener.second);
        }

        View aboutUs = findView(R.id.menu_about_us);
        if (aboutUs != null) {
            aboutUs.setOnClickListener(NoOpClickListener.third);
        }
        View privacy = findView(R.id.menu_privacy);
        if (privacy != null) {
            privacy.setOnClickListener(new SetActivityClickListener(setActivity, 2));
        }

        OnBackPressedDispatcher backPressedDispatcher = getOnBackPressedDispatcher();
        Intrinsics.checkNotNullExpressionValue(backPressedDispatcher, "onBackPressedDispatcher");
        // Enabled at once and tied to this activity's lifecycle.
        OnBackPressedDispatcherKt.addCallback(backPressedDispatcher, setActivity, true, new SetActivityBackAction(this, 0));

        // Index 0 with firstLoad true, so the slot's first id is tried first.
        loadServerBanner(RocketApp.adControl.getRtServerBanner(), true, 0);
    }

    public final void loadServerBanner(NewAdDetail newAdDetail, boolean firstLoad, int index) {
        // Only one banner load runs at a time. The shared bannerLoading flag, set further down before
        // loading, makes later calls return until it is reset.
        if (InterstitialAdManager.bannerLoading) {
            return;
        }
        // An empty id list means there is nothing to load. The given index must be valid for ids, or
        // get(index) throws.
        if (newAdDetail.getIds() == null || newAdDetail.getIds().isEmpty()) {
            return;
        }
        // A public IP fetch starts alongside the ad load; its result goes to SetActivityBackAction
        // kind 1.
        RequestManager.getInstance().fetchPublicIp(new SetActivityBackAction(this, 1));
        this.adView = new AdView(this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        // Uses the set_layout width, which is 0 before layout, in which case the real screen width
        // is used; for example, 1080 px at density 2.75 gives an adaptive width of 392 dp.
        float width = (float) ((FrameLayout) findView(R.id.set_layout)).getWidth();
        if (width == 0.0f) {
            width = (float) displayMetrics.widthPixels;
        }
        // get(index) runs before bannerLoading is set, so an out-of-range index throws without
        // leaving the flag set to true.
        AppLog.log("start load server banner:" + ((String) newAdDetail.getIds().get(index)));
        InterstitialAdManager.bannerLoading = true;
        // The banner takes the adaptive size for the container's width
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (width / displayMetrics.density));
        BaseAdView baseAdView = this.adView;
        if (baseAdView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adView");
            throw null;
        }
        baseAdView.setAdSize(adSize);
        BaseAdView baseAdView2 = this.adView;
        if (baseAdView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adView");
            throw null;
        }
        baseAdView2.setAdUnitId((String) newAdDetail.getIds().get(index));
        BaseAdView baseAdView3 = this.adView;
        if (baseAdView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adView");
            throw null;
        }
        baseAdView3.setAdListener(new BannerAdListener(this, index, newAdDetail, firstLoad));
        BaseAdView baseAdView4 = this.adView;
        if (baseAdView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adView");
            throw null;
        }
        // The request goes out only after size, unit id and listener are set, since AdView needs
        // size and unit id before loadAd; the request event is logged after it.
        baseAdView4.loadAd(new AdRequest.Builder().build());
        AppLog.logEvent("rotlite_servelist_ad_req");
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_set;
    }

    /**
     * Same id cache as the other screens: found views are kept, and misses return null uncached.
     */
    public final View findView(int id) {
        LinkedHashMap map = viewCache;
        View view = (View) map.get(Integer.valueOf(id));
        if (view == null) {
            View found = findViewById(id);
            if (found == null) {
                return null;
            }
            map.put(Integer.valueOf(id), found);
            return found;
        }
        return view;
    }
}
