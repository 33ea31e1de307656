/*
 * Shows the server list screen: initViews attaches ServersAdapter to the RecyclerView and wires
 * the pull-to-refresh and row listeners. It then observes the servers and loading LiveData of
 * ServerViewModel, starts loadServers and requests a banner ad. While loading is true, new touch
 * gestures are dropped. The banner's AdView is only created inside loadServerBanner, so the pause,
 * resume and destroy hooks check for it first. Back presses and the close button both hand control
 * to InterstitialAdManager.showAd.
 */
package com.soltanor.proxy.fast.stable.ui.servers;

import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.soltanor.proxy.fast.stable.R;
import com.soltanor.proxy.fast.stable.persistence.NewAdDetail;
import com.soltanor.proxy.fast.stable.ui.base.BaseActivity;
import com.soltanor.proxy.fast.stable.ui.base.RocketApp;

import animation.ScreenClickListener;
import app.ads.InterstitialAdManager;
import app.home.ObserverDispatcher;
import app.loading.ActivityStoreProvider;
import app.loading.CreationExtrasProvider;
import app.proxy.support.LazyInitializers;
import app.rate.RequestManager;
import app.servers.ActivityHolder;
import app.servers.ServerActivityAction;
import app.servers.ServerListCallback;
import app.servers.ServerListRefreshListener;
import app.tracking.AppLog;
import app.ui.actions.BannerAdListener;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Objects;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class ServerLocationActivity extends BaseActivity {
    public final Lazy vmFactory = LazyKt.lazy(LazyInitializers.SERVER_VM_FACTORY);
    public AdView adView;
    public String publicIp = "";
    /**
     * Maps a view id to the View found for it. findCachedView fills it lazily, so each id is
     * searched in the layout only once.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();
    public final Lazy adapter = LazyKt.lazy(LazyInitializers.SERVERS_ADAPTER);
    public final ViewModelLazy viewModel;

    /**
     * The view model is resolved on the first getViewModel call through ViewModelLazy. It uses
     * this activity's store, its creation extras and ServerActivityAction(this, 1) as the factory
     * producer, and it is built here because those providers need this.
     */
    public ServerLocationActivity() {
        Function0 factoryProducer = new ServerActivityAction(this, 1);
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ServerViewModel.class), new ActivityStoreProvider(this, 1), factoryProducer, new CreationExtrasProvider(null, this, 1));
    }

    // Touches are swallowed while the server list is still loading
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        Intrinsics.checkNotNull(ev);
        // Action 0 is MotionEvent.ACTION_DOWN. Returning false for the first touch means the
        // gesture is never delivered, while moves and ups of a gesture that began before loading
        // started still pass through.
        if (ev.getAction() == 0) {
            Object loading = this.getViewModel().loading.getValue();
            Intrinsics.checkNotNull(loading);
            if ((Boolean) loading) {
                return false;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns the cached view for id, or looks it up and caches it. A lookup that finds nothing
     * returns null and is not cached, so it is repeated on the next call.
     */
    public final View findCachedView(int id) {
        View view;
        LinkedHashMap cacheMap = this.viewCache;
        view = (View) cacheMap.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view == null) {
                return view;
            }

            cacheMap.put(id, view);
        }

        return view;
    }

    public final ServersAdapter getAdapter() {
        return (ServersAdapter) this.adapter.getValue();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_server_location;
    }

    public final ServerViewModel getViewModel() {
        return (ServerViewModel) this.viewModel.getValue();
    }

    public final boolean hasAdView() {
        return this.adView != null;
    }

    @Override
    public final void initViews() {
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.recycler_view);
        recyclerView.setAdapter(this.getAdapter());
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) this.findCachedView(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(new ServerListRefreshListener(this));
        ServersAdapter serversAdapter = this.getAdapter();
        ActivityHolder itemListener = new ActivityHolder(this);
        Objects.requireNonNull(serversAdapter);
        serversAdapter.itemListener = itemListener;
        this.findCachedView(R.id.layout_smart).setOnClickListener(new ScreenClickListener(this, 6));
        // Both observers are bound to this activity's lifecycle, so they get values only while it
        // is started and are removed when it is destroyed.
        this.getViewModel().servers.observe(this, new ObserverDispatcher(new ServerListCallback(this, 0), 6));
        this.getViewModel().loading.observe(this, new ObserverDispatcher(new ServerListCallback(this, 1), 7));
        this.getViewModel().loadServers();
        // The first banner request starts at id index 0 with firstLoad true. The same detail,
        // index and flag are handed on to BannerAdListener.
        this.loadServerBanner(RocketApp.adControl.getRtServerBanner(), true, 0);
        AppLog.logEvent("rotlite_serve_list_show");
        AppLog.logEvent("rotlite_servelist_ad_chance");
    }

    /**
     * index must be a valid position in newAdDetail.getIds(), or get(index) throws. A null or
     * empty id list does nothing and leaves the bannerLoading flag as it was.
     */
    public final void loadServerBanner(NewAdDetail newAdDetail, boolean firstLoad, int index) {
        // Only one banner request may be in flight at a time
        if (InterstitialAdManager.bannerLoading) {
            return;
        }

        Collection ids = newAdDetail.getIds();
        if (ids != null && !ids.isEmpty()) {
            // The public IP lookup starts with every banner request, with ServerListCallback(this,
            // 2) as its callback.
            RequestManager.getInstance().fetchPublicIp(new ServerListCallback(this, 2));
            this.adView = new AdView(this);
            DisplayMetrics metrics = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            // Before layout the frame's width is 0, so the screen's real width is used instead.
            // The width is then turned into dp for the adaptive size: for example, 1080 px at
            // density 2.75 gives 392 dp.
            float width = ((FrameLayout) this.findCachedView(R.id.frame_layout)).getWidth();
            if (width == 0f) {
                width = ((float) metrics.widthPixels);
            }

            AppLog.log("start load server banner:" + (String) newAdDetail.getIds().get(index));
            // The flag is set before the request goes out, and this method never clears it. Later
            // calls therefore return at the top until something else resets it.
            InterstitialAdManager.bannerLoading = true;
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, ((int) (width / metrics.density)));
            BaseAdView bannerView = this.adView;
            if (bannerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adView");
                throw null;
            }

            bannerView.setAdSize(adSize);
            bannerView = this.adView;
            if (bannerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adView");
                throw null;
            }

            bannerView.setAdUnitId((String) newAdDetail.getIds().get(index));
            bannerView = this.adView;
            if (bannerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adView");
                throw null;
            }

            bannerView.setAdListener(new BannerAdListener(this, newAdDetail, index, firstLoad));
            bannerView = this.adView;
            if (bannerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adView");
                throw null;
            }

            bannerView.loadAd(new AdRequest.Builder().build());
            AppLog.logEvent("rotlite_servelist_ad_req");
        }
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is not called, so leaving the screen depends on what showAd and the
        // ServerActivityAction(this, 0) callback do.
        InterstitialAdManager.showAd(this, InterstitialAdManager.rtPageOutAds, RocketApp.adControl.getRtPageOut(), new ServerActivityAction(this, 0));
    }

    @Override
    public final void onDestroy() {
        BaseAdView bannerView;
        // adView stays null until loadServerBanner gets a non-empty id list, so each lifecycle
        // hook checks hasAdView first.
        if (this.hasAdView()) {
            bannerView = this.adView;
            if (bannerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adView");
                throw null;
            }

            bannerView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public final void onPause() {
        BaseAdView bannerView;
        // The ad is paused before super.onPause, while onResume resumes it after super.onResume.
        if (this.hasAdView()) {
            bannerView = this.adView;
            if (bannerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adView");
                throw null;
            }

            bannerView.pause();
        }

        super.onPause();
    }

    @Override
    public final void onResume() {
        BaseAdView bannerView;
        super.onResume();
        if (this.hasAdView()) {
            bannerView = this.adView;
            if (bannerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adView");
                throw null;
            }

            bannerView.resume();
        }
    }

    /**
     * Logs the close click, then takes the same interstitial path as the back key.
     */
    public final void serverBack(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        AppLog.logEvent("rotlite_serve_list_clk_close");
        this.onBackPressed();
    }
}
