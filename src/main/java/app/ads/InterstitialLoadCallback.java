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

/**
 * Handles one interstitial load attempt for the ad id at index. On failure it moves on to the next
 * id.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final CancellableContinuation continuation;
    public final int index;
    public final Function2 onLoaded;
    public final AdPlacement owner;
    public final CoroutineScope scope;
    public final boolean tryAllIds;
    public final NewAdDetail unit;

    public InterstitialLoadCallback(AdPlacement adPlacement, CoroutineScope coroutineScope, NewAdDetail newAdDetail, Function2 onLoaded, CancellableContinuation adJob, int i, boolean z) {
        this.owner = adPlacement;
        this.scope = coroutineScope;
        this.unit = newAdDetail;
        this.onLoaded = onLoaded;
        this.continuation = adJob;
        this.index = i;
        this.tryAllIds = z;
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        AdPlacement owner = this.owner;
        // The loading flag is cleared before the scope check, so a later load is not blocked
        // even when this result is ignored.
        owner.loading = Boolean.FALSE;
        if (CoroutineScopeKt.isActive(this.scope)) {
            AppLog.log(this.unit.getTitle() + " Ads is load Failed");
            int i = this.index;
            // Example with 3 ids and tryAllIds: failures at 0, 1 and 2 restart at 0 with tryAllIds
            // false. That second pass ends after id 2, so ids are tried at most twice.
            if (i < this.unit.getIds().size() - 1) {
                this.owner.loadAd(this.unit, this.tryAllIds, i + 1, null);
            } else if (i == this.unit.getIds().size() - 1 && this.tryAllIds) {
                this.owner.loadAd(this.unit, false, 0, null);
            }
            this.continuation.resume(null, null);
        }
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        InterstitialAd interstitialAd2 = interstitialAd;
        super.onAdLoaded(interstitialAd2);
        // Only the loading flag is cleared here, and this happens even when the scope is no longer
        // active.
        this.owner.loading = Boolean.FALSE;
        if (CoroutineScopeKt.isActive(this.scope)) {
            AppLog.log(this.unit.getTitle() + " Ad is load Success");
            AdPlacement owner = this.owner;
            // The ad and its load time are stored only for an active scope. Otherwise the loaded
            // ad is dropped.
            owner.ad = interstitialAd2;
            owner.loadedAt = System.currentTimeMillis();
            Function2 block = this.onLoaded;
            // onLoaded must be non-null on success, even though the failure path never uses it.
            Intrinsics.checkNotNull(block);
            block.invoke(this.unit.getTitle(), Boolean.TRUE);
            this.continuation.resume(interstitialAd2, null);
        }
    }
}
