/*
 * Coroutine body that puts an already loaded banner ad view into the server list screen's frame
 * layout and attaches a paid-event handler for that ad unit. It then records the show in the ad
 * stats and the event log. The ad unit id comes from the detail's id list at the given index, and
 * invoke runs the job through a fresh instance from create.
 */
package app.servers;

import android.widget.FrameLayout;

import com.google.android.gms.ads.BaseAdView;
import com.soltanor.proxy.fast.stable.R;
import com.soltanor.proxy.fast.stable.persistence.NewAdDetail;
import com.soltanor.proxy.fast.stable.ui.base.RocketApp;
import com.soltanor.proxy.fast.stable.ui.servers.ServerLocationActivity;

import java.util.Objects;

import app.ads.PaidEventHandler;
import app.tracking.AppLog;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.stats.AdStats;
import kotlin.ResultKt;

/**
 * ServerBannerShowJob Java class
 *
 * Shows a banner ad which has already been loaded.
 */
public final class ServerBannerShowJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ServerLocationActivity activity;
    public final NewAdDetail detail;
    public final int index;

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        final String id = (String) this.detail.getIds().get(this.index);
        // A null id becomes an empty string before it reaches the paid-event handler.
        final String loadedId = id != null ? id : "";

        BaseAdView adView = this.activity.adView;
        // An adView field that was never assigned throws an uninitialized-property exception, so
        // the banner must be loaded before this job runs.
        if (adView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adView");
            throw null;
        } else {
            Objects.requireNonNull(this.activity);
            adView.setOnPaidEventListener(new PaidEventHandler(this.activity, adView, this.detail, loadedId, 2));
            FrameLayout frameLayout = (FrameLayout)this.activity.findCachedView(R.id.frame_layout);
            // Removing earlier children first leaves the new banner as the frame's only view.
            frameLayout.removeAllViews();
            frameLayout.addView(adView);

            // The show is counted under the title of the server banner slot from the ad control
            // config, not under the detail passed in.
            AdStats.recordShow(RocketApp.adControl.getRtServerBanner().getTitle());
            AppLog.logEvent("rotlite_servelist_ad_show_suc");

            return Unit.INSTANCE;
        }
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ServerBannerShowJob(this.activity, this.detail, this.index, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ServerBannerShowJob)create((CoroutineScope) scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    public ServerBannerShowJob(ServerLocationActivity activity, NewAdDetail detail, int index, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.detail = detail;
        this.index = index;
    }

}
