/*
 * Receives paid-event values from an ad and forwards them, with the ad's context, to
 * RequestManager.fetchPublicIp inside an AdPaidCallback of the matching kind. That callback then
 * launches the job that stores or reports the value. Kind 0 serves interstitials set up by
 * InterstitialCallback, kind 1 serves banners in SetActivity, and any other kind serves banners in
 * ServerLocationActivity.
 */
package app.ads;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.soltanor.proxy.fast.stable.persistence.NewAdDetail;
import com.soltanor.proxy.fast.stable.ui.SetActivity;
import com.soltanor.proxy.fast.stable.ui.servers.ServerLocationActivity;

import app.rate.RequestManager;
import app.tracking.AppLog;
import kotlin.jvm.internal.Intrinsics;

public final class PaidEventHandler implements OnPaidEventListener {
    /**
     * Its type depends on kind: the InterstitialAd for kind 0, otherwise the activity.
     */
    public final Object ad;
    /**
     * The AdPlacement for kind 0, otherwise the AdView.
     */
    public final Object target;
    public final NewAdDetail detail;
    public final String adId;

    public final int kind;

    public PaidEventHandler(Object ad, Object target, NewAdDetail detail, String adId, int kind) {
        this.kind = kind;
        this.ad = ad;
        this.target = target;
        this.detail = detail;
        this.adId = adId;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        switch (this.kind) {
            case 0: {
                InterstitialAd ad = (InterstitialAd) this.ad;
                AdPlacement placement = (AdPlacement) target;
                NewAdDetail detail = this.detail;
                String adId = this.adId;
                Intrinsics.checkNotNullParameter(ad, "$ad");
                Intrinsics.checkNotNullParameter(placement, "$tsInter");
                Intrinsics.checkNotNullParameter(detail, "$detail");
                Intrinsics.checkNotNullParameter(adId, "$adId");
                Intrinsics.checkNotNullParameter(adValue, "adValue");
                // Only kind 0 logs the value here.
                AppLog.logPaidEvent(adValue);
                // The mediation adapter class name from the response info. A null name becomes an
                // empty string, so the saved row gets text.
                String mediationName = ad.getResponseInfo().getMediationAdapterClassName();
                if (mediationName == null) {
                    mediationName = "";
                }
                // The mediation name goes into AdPaidCallback's adId field and the ad id into its
                // adView field. AdValueSaveTask later receives them as mediationName and adUnitId.
                RequestManager.getInstance().fetchPublicIp(new AdPaidCallback(placement, adValue, mediationName, detail, adId));
                return;
            }
            case 1: {
                SetActivity activity = (SetActivity) ad;
                AdView adView = (AdView) target;
                NewAdDetail detail = this.detail;
                String adId = this.adId;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(adView, "$adbView");
                Intrinsics.checkNotNullParameter(detail, "$adDetail");
                Intrinsics.checkNotNullParameter(adValue, "adValue");
                // The value goes to an AdPaidCallback of kind 1 with the same activity, view,
                // detail and adId. No mediation name is read for banners.
                RequestManager.getInstance().fetchPublicIp(new AdPaidCallback(activity, adValue, adView, detail, adId, 1));
                return;
            }
            default: {
                ServerLocationActivity serverActivity = (ServerLocationActivity) ad;
                AdView serverAdView = (AdView) target;
                NewAdDetail detail = this.detail;
                String adId = this.adId;
                Intrinsics.checkNotNullParameter(serverActivity, "this$0");
                Intrinsics.checkNotNullParameter(serverAdView, "$adbView");
                Intrinsics.checkNotNullParameter(detail, "$adDetail");
                Intrinsics.checkNotNullParameter(adValue, "adValue");
                // Any kind other than 0 and 1 lands here, so ad must then be a
                // ServerLocationActivity and target an AdView, or the casts throw.
                RequestManager.getInstance().fetchPublicIp(new AdPaidCallback(serverActivity, adValue, serverAdView, detail, adId, 2));
            }
        }
    }
}
