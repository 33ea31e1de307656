package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.soltanor.proxy.fast.stable.persistence.NewAdDetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineScope;
import app.stats.AdStats;
import app.tracking.AppLog;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Load listener for one native ad attempt. index is the position in the detail's id list being
 * tried, so each failure moves on to the next id.
 */
public final class NativeAdListener extends AdListener {
    public final NewAdDetail detail;
    public final NativeAdLoader2 holder;
    public final CoroutineScope scope;
    public final int index;
    public final boolean restart;
    public final CancellableContinuation callback;

    public NativeAdListener(NewAdDetail newAdDetail, NativeAdLoader2 flow, CoroutineScope scope, int i, boolean z, CancellableContinuation job) {
        this.detail = newAdDetail;
        this.holder = flow;
        this.scope = scope;
        this.index = i;
        this.restart = z;
        this.callback = job;
    }

    /**
     * Does nothing once the scope is inactive. After the last id fails, one more pass starts at
     * index 0 with restart false, so a second full failure reports false to the holder's callback.
     */
    public final void onAdFailedToLoad(LoadAdError error) {
        Intrinsics.checkNotNullParameter(error, "p0");
        super.onAdFailedToLoad(error);
        // Cleared before any retry, because loadAd only logs and returns while loading is true.
        this.holder.loading = false;
        if (CoroutineScopeKt.isActive(this.scope)) {
            AppLog.log(this.detail.getTitle() + " Ad is load Failed");
            if (this.index < this.detail.getIds().size() - 1) {
                this.holder.loadAd(this.detail, this.restart, this.index + 1);
            } else if (this.index == this.detail.getIds().size() - 1) {
                if (this.restart) {
                    this.holder.loadAd(this.detail, false, 0);
                } else {
                    Function2 block = this.holder.callback;
                    if (block != null) {
                        block.invoke(false, null);
                    }
                }
            }
            this.callback.resume(Unit.INSTANCE, null);
        }
    }

    public final void onAdClicked() {
        super.onAdClicked();
        // Counts towards the rtClick limits that loadAd checks.
        AdStats.recordClick(this.detail.getTitle());
        AppLog.log(this.detail.getTitle() + " Ad is click");
        Function2 block = this.holder.callback;
        if (block != null) {
            block.invoke(true, null);
        }
    }

    public final void onAdImpression() {
        super.onAdImpression();
    }
}
