/*
 * Holds the app-wide interstitial placements and native slots as static fields, all created once
 * in the static initializer and shared by every screen. showAd picks which interstitial, if any,
 * to show for a request. showInterstitial does the actual show and hands the rest of the flow to
 * InterstitialCallback. The caller's onDone runs at once when nothing is shown or another ad is
 * already showing. Otherwise it runs from the callback when the ad closes or fails to show.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.soltanor.proxy.fast.stable.persistence.NewAdDetail;
import com.soltanor.proxy.fast.stable.ui.base.RocketApp;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public abstract class InterstitialAdManager {
    public static final InterstitialAdManager instance = null;
    public static AdPlacement splashAds;
    public static boolean bannerLoading;
    public static long lastLoadMillis;
    public static AdPlacement rtPageInAds;
    public static AdPlacement rtPageOutAds;
    public static AdPlacement rtBackUpAds;
    public static AdPlacement clickAds;
    public static AdPlacement backAds;
    public static AdPlacement exitAds;
    public static AdPlacement backUpAds;
    public static NativeAdSlot nativeAdsA;
    public static NativeAdSlot nativeAdsB;

    public static NativeAdSlot nativeAdsC;

    public static long downloadSpeed;
    /** Upload speed in bytes per second (downloadSpeed holds the download speed). */
    public static long uploadSpeed;

    //静态变量
    static {
        // Each placement holds at most one loaded InterstitialAd, in its ad field.
        splashAds = new AdPlacement();
        rtPageInAds = new AdPlacement();
        rtPageOutAds = new AdPlacement();
        rtBackUpAds = new AdPlacement();
        clickAds = new AdPlacement();
        backAds = new AdPlacement();
        exitAds = new AdPlacement();
        backUpAds = new AdPlacement();
        nativeAdsA = new NativeAdSlot();
        nativeAdsB = new NativeAdSlot();
        nativeAdsC = new NativeAdSlot();
    }

    public static final void showAd(Context context, AdPlacement placement, NewAdDetail newAdDetail, Function0 onDone) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(newAdDetail, "detail");
        if (Intrinsics.areEqual(newAdDetail.getTitle(), "rtPageIn") || Intrinsics.areEqual(newAdDetail.getTitle(), "rtPageOut")) {
            // Before either page ad is shown, the backup placement starts a load with the rtBackUp
            // detail, so a fallback may be ready for later requests.
            backUpAds.loadAd(RocketApp.adControl.getRtBackUp(), true, 0, null);
        }
        // The requested placement's own ad takes precedence, and its adId goes along for revenue
        // reporting.
        InterstitialAd interstitialAd = placement.ad;
        if (interstitialAd != null) {
            showInterstitial(context, placement.adId, interstitialAd, placement, newAdDetail, onDone);
            return;
        }
        // The backup is used only when the requested detail has ids and its show mode resolves to
        // on, the same rule NativeAdSlot applies. It is shown with the rtBackUp detail, so
        // stats and refills go to rtBackUp.
        if (backUpAds.ad != null && newAdDetail.getIds() != null && !newAdDetail.getIds().isEmpty() && (Intrinsics.areEqual(newAdDetail.getShow(), "on") || (!Intrinsics.areEqual(newAdDetail.getShow(), "off") && InstallReferrerHolder.referredByAd))) {
            AdPlacement backUp = backUpAds;
            String adId = backUp.adId;
            InterstitialAd backUpAd = backUp.ad;
            Intrinsics.checkNotNull(backUpAd);
            showInterstitial(context, adId, backUpAd, backUp, RocketApp.adControl.getRtBackUp(), onDone);
            return;
        }
        onDone.invoke();
    }

    public static final void showInterstitial(Context context, String adId, InterstitialAd interstitialAd, AdPlacement placement, NewAdDetail newAdDetail, Function0 onDone) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(adId, "adId");
        Intrinsics.checkNotNullParameter(newAdDetail, "detail");
        // If another interstitial is already on screen, nothing is shown and onDone runs at once,
        // so the caller's flow never waits.
        if (!RocketApp.isAdShowing) {
            // Flagged from the show on, so a second show waits until this one closes or fails.
            RocketApp.isAdShowing = true;
            // The context is cast to Activity, so it must be one.
            interstitialAd.show((Activity) context);
            interstitialAd.setFullScreenContentCallback(new InterstitialCallback(newAdDetail, placement, interstitialAd, adId, onDone));
            return;
        }
        onDone.invoke();
    }
}
