/*
 * Follows one shown interstitial through the full-screen callbacks. It records shows and clicks in
 * AdStats, empties the placement so the same ad is not shown twice, and refills some placements.
 * It also hands revenue events to PaidEventHandler and resumes the caller's flow when the ad goes
 * away.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.soltanor.proxy.fast.stable.persistence.NewAdDetail;
import com.soltanor.proxy.fast.stable.ui.base.RocketApp;

import kotlin.jvm.functions.Function0;
import app.stats.AdStats;
import app.tracking.AppLog;
import kotlin.jvm.internal.Intrinsics;

/**
 * Callbacks for one shown interstitial. RocketApp.isAdShowing is true while it is on screen, and
 * showInterstitial refuses to show another while that is set.
 */
public final class InterstitialCallback extends FullScreenContentCallback {
    public final NewAdDetail detail;
    public final AdPlacement placement;
    public final InterstitialAd ad;
    public final String adId;
    public final Function0 onDismissed;

    public InterstitialCallback(NewAdDetail detail, AdPlacement placement, InterstitialAd ad, String adId, Function0 onDismissed) {
        this.detail = detail;
        this.placement = placement;
        this.ad = ad;
        this.adId = adId;
        this.onDismissed = onDismissed;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        Intrinsics.checkNotNullParameter(error, "p0");
        super.onAdFailedToShowFullScreenContent(error);
        AppLog.log(this.detail.getTitle() + " ad is Failed");
        // Emptying the placement makes the next showAd fall through to the backup or to onDone
        // instead of retrying this ad.
        this.placement.ad = null;
        RocketApp.isAdShowing = false;
        // The flow goes on without the ad, as after a dismissal.
        this.onDismissed.invoke();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        AdStats.recordShow(this.detail.getTitle());
        RocketApp.isAdShowing = true;
        AppLog.log(this.detail.getTitle() + " ad is Show");
        // An interstitial can be shown only once, so the placement is emptied here. Only rtPageIn
        // and rtBackUp are refilled at this point; other titles are not refilled here.
        this.placement.ad = null;
        if (Intrinsics.areEqual(this.detail.getTitle(), "rtPageIn")) {
            InterstitialAdManager.rtPageInAds.loadAd(RocketApp.adControl.getRtPageIn(), true, 0, null);
        }
        if (Intrinsics.areEqual(this.detail.getTitle(), "rtBackUp")) {
            InterstitialAdManager.backUpAds.loadAd(RocketApp.adControl.getRtBackUp(), true, 0, null);
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        AppLog.log(this.detail.getTitle() + " ad is close");
        RocketApp.isAdShowing = false;
        this.onDismissed.invoke();
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
        // The paid listener is attached at impression with kind 0. Each paid event then goes to
        // PaidEventHandler, then AdPaidCallback, then AdValueSaveTask, with this placement, detail
        // and adId.
        this.ad.setOnPaidEventListener(new PaidEventHandler(ad, placement, detail, adId, 0));
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        // Clicks are counted per title. These are the counts NativeAdSlot.loadAd compares with
        // rtClick.
        AdStats.recordClick(detail.getTitle());
        AppLog.log(detail.getTitle() + " ad is click");
    }
}
