/*
 * Load listener for one attempt by NativeAdSlot, covering the id of the detail at position index.
 * On failure it starts the next attempt itself, so the walk through the ids is driven from here.
 * Each handled failure also resumes the continuation that the load coroutine waits on.
 */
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

public final class NativeAdListener extends AdListener {
    public final NewAdDetail detail;
    public final NativeAdSlot slot;
    public final CoroutineScope scope;
    public final int index;
    public final boolean restart;
    public final CancellableContinuation continuation;

    public NativeAdListener(NewAdDetail detail, NativeAdSlot slot, CoroutineScope scope, int index, boolean restart, CancellableContinuation continuation) {
        this.detail = detail;
        this.slot = slot;
        this.scope = scope;
        this.index = index;
        this.restart = restart;
        this.continuation = continuation;
    }

    /**
     * Does nothing once the scope is inactive. After the last id fails, one more pass starts at
     * index 0 with restart false, so a second full failure reports false to the slot's callback.
     */
    public final void onAdFailedToLoad(LoadAdError error) {
        Intrinsics.checkNotNullParameter(error, "p0");
        super.onAdFailedToLoad(error);
        // Cleared first because NativeAdSlot.loadAd can skip a load while loading is true, which
        // would drop the retry below.
        this.slot.loading = false;
        if (CoroutineScopeKt.isActive(this.scope)) {
            AppLog.log(this.detail.getTitle() + " Ad is load Failed");
            // Example with three ids and restart true: failures at 0 and 1 load 1 and 2. A failure
            // at 2 starts again at 0 with restart false, and a second failure at 2 calls the
            // callback with false.
            if (this.index < this.detail.getIds().size() - 1) {
                this.slot.loadAd(this.detail, this.restart, this.index + 1);
            } else if (this.index == this.detail.getIds().size() - 1) {
                if (this.restart) {
                    this.slot.loadAd(this.detail, false, 0);
                } else {
                    Function2 block = this.slot.callback;
                    if (block != null) {
                        block.invoke(false, null);
                    }
                }
            }
            this.continuation.resume(Unit.INSTANCE, null);
        }
    }

    /**
     * Clicks are counted in AdStats and reported to the screen as (true, null).
     */
    public final void onAdClicked() {
        super.onAdClicked();
        AdStats.recordClick(this.detail.getTitle());
        AppLog.log(this.detail.getTitle() + " Ad is click");
        Function2 block = this.slot.callback;
        if (block != null) {
            block.invoke(true, null);
        }
    }

    public final void onAdImpression() {
        super.onAdImpression();
    }
}
