/*
 * Coroutine body that shows a loaded banner in SetActivity's set_layout container.
 * BannerAdListener mode 0 starts it with launchWhenResumed, so it runs only while the activity is
 * resumed. invoke builds a copy through create and runs invokeSuspend once, with no suspension
 * point. invokeSuspend clears the shared bannerLoading flag and attaches a PaidEventHandler so
 * paid events on the ad view lead to revenue records. It then puts the view in the container,
 * records a show and logs the show event.
 */
package app.ui.actions;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.BaseAdView;
import com.soltanor.proxy.fast.stable.R;
import com.soltanor.proxy.fast.stable.persistence.NewAdDetail;
import com.soltanor.proxy.fast.stable.ui.SetActivity;
import com.soltanor.proxy.fast.stable.ui.base.RocketApp;


import app.ads.InterstitialAdManager;
import app.ads.PaidEventHandler;

import app.stats.AdStats;

import app.tracking.AppLog;

import java.util.Objects;

/**
 * Runs after the banner at index has loaded: it clears the loading flag, hooks paid events and
 * shows the ad view in set_layout.
 */
public final class SetBannerShowJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int index;
    public final SetActivity activity;
    public final NewAdDetail detail;

    public SetBannerShowJob(int position, SetActivity setActivity, NewAdDetail newAdDetail, Continuation continuation) {
        super(2, continuation);
        index = position;
        activity = setActivity;
        detail = newAdDetail;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SetBannerShowJob(index, activity, detail, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        SetBannerShowJob loader = (SetBannerShowJob) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AppLog.log("load server banner" + index + " success");
        InterstitialAdManager.bannerLoading = false;
        SetActivity setActivity = activity;
        NewAdDetail newAdDetail = detail;
        // index must be within the id list, or get throws; a null id is passed to the handler as
        // an empty string.
        String id = (String) newAdDetail.getIds().get(index);
        String adId = id == null ? "" : id;
        BaseAdView baseAdView = activity.adView;
        Objects.requireNonNull(setActivity);
        // PaidEventHandler is given the activity, the ad view, the detail, the id and mode 1.
        baseAdView.setOnPaidEventListener(new PaidEventHandler(setActivity, baseAdView, newAdDetail, adId, 1));
        ViewGroup frameLayout = (FrameLayout) setActivity.findView(R.id.set_layout);
        // Clearing the container first leaves this banner as its only child. The same view can
        // then be added again, whereas addView throws for a view that still has a parent.
        frameLayout.removeAllViews();
        frameLayout.addView(baseAdView);
        // The show is counted under the title of adControl's server banner setting, not under
        // detail's title.
        AdStats.recordShow(RocketApp.adControl.getRtServerBanner().getTitle());
        AppLog.logEvent("rotlite_servelist_ad_show_suc");
        return Unit.INSTANCE;
    }
}
