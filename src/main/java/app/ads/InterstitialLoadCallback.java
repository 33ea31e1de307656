/*
 * Receives the result of one interstitial load attempt for an AdPlacement and resumes the
 * coroutine waiting on it. On success it stores the ad and its load time on the owner, reports the
 * title to onLoaded, and resumes with the ad. On failure it may start a load with the next id,
 * then resumes with null. Results that arrive after the scope is no longer active only clear the
 * owner's loading flag and leave the continuation untouched.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.soltanor.proxy.fast.stable.persistence.NewAdDetail;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineScopeKt;
import app.tracking.AppLog;
import kotlin.jvm.internal.Intrinsics;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final CancellableContinuation continuation;
    /**
     * Position in detail.getIds() of the id this attempt used.
     */
    public final int index;
    public final Function2 onLoaded;
    public final AdPlacement owner;
    public final CoroutineScope scope;
    public final boolean tryAllIds;
    public final NewAdDetail detail;

    public InterstitialLoadCallback(AdPlacement owner, CoroutineScope scope, NewAdDetail detail, Function2 onLoaded, CancellableContinuation continuation, int index, boolean tryAllIds) {
        this.owner = owner;
        this.scope = scope;
        this.detail = detail;
        this.onLoaded = onLoaded;
        this.continuation = continuation;
        this.index = index;
        this.tryAllIds = tryAllIds;
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // The loading flag is cleared before the scope check, so a later load is not blocked
        // even when this result is ignored.
        owner.loading = Boolean.FALSE;
        if (CoroutineScopeKt.isActive(this.scope)) {
            AppLog.log(this.detail.getTitle() + " Ads is load Failed");
            // With three ids, a failure at index 0 starts index 1, and a failure at 1 starts 2. A
            // failure at 2 starts over at index 0 with tryAllIds false, so the second pass stops
            // at the last id. An empty id list matches neither branch.
            if (index < this.detail.getIds().size() - 1) {
                this.owner.loadAd(this.detail, this.tryAllIds, index + 1, null);
            } else if (index == this.detail.getIds().size() - 1 && this.tryAllIds) {
                this.owner.loadAd(this.detail, false, 0, null);
            }
            // Resumes with null right away even when a retry was started, so the retry's ad never
            // reaches the caller through this continuation.
            this.continuation.resume(null, null);
        }
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        this.owner.loading = Boolean.FALSE;
        if (CoroutineScopeKt.isActive(this.scope)) {
            AppLog.log(this.detail.getTitle() + " Ad is load Success");
            owner.ad = interstitialAd;
            // Load time in epoch milliseconds.
            owner.loadedAt = System.currentTimeMillis();
            Function2 block = this.onLoaded;
            // onLoaded must be non-null here, or checkNotNull throws before the continuation is
            // resumed.
            Intrinsics.checkNotNull(block);
            block.invoke(this.detail.getTitle(), Boolean.TRUE);
            this.continuation.resume(interstitialAd, null);
        }
    }
}
