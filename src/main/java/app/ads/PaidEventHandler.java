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

/**
 * One listener type serves three hosts, and kind decides the casts: 0 is an InterstitialAd with an
 * AdPlacement, 1 is a SetActivity with an AdView, and any other value is a ServerLocationActivity
 * with an AdView. A kind that does not match its objects throws ClassCastException.
 */
public final class PaidEventHandler implements OnPaidEventListener {
    public final Object ad;
    public final Object target;
    public final NewAdDetail detail;
    public final String adId;

    public final int kind;

    public PaidEventHandler(Object obj, Object obj2, NewAdDetail newAdDetail, String str, int i) {
        this.kind = i;
        this.ad = obj;
        this.target = obj2;
        this.detail = newAdDetail;
        this.adId = str;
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
                AppLog.logPaidEvent(adValue);
                // The adapter name may be null, so an empty string is passed on instead.
                String a = ad.getResponseInfo().getMediationAdapterClassName();
                if (a == null) {
                    a = "";
                }
                // The mediation name goes into AdPaidCallback's adId field and the ad id into its
                // adView field. AdValueSaveTask later receives them as mediationName and extra.
                RequestManager.getInstance().fetchPublicIp(new AdPaidCallback(placement, adValue, a, detail, adId));
                return;
            }
            case 1: {
                SetActivity activity = (SetActivity) ad;
                AdView adb = (AdView) target;
                NewAdDetail detail = this.detail;
                String adId = this.adId;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(adb, "$adbView");
                Intrinsics.checkNotNullParameter(detail, "$adDetail");
                Intrinsics.checkNotNullParameter(adValue, "adValue");
                // Forwards kind 1, so the value is reported through SetActivity.
                RequestManager.getInstance().fetchPublicIp(new AdPaidCallback(activity, adValue, adb, detail, adId, 1));
                return;
            }
            default: {
                ServerLocationActivity activity2 = (ServerLocationActivity) ad;
                AdView adb2 = (AdView) target;
                NewAdDetail detail = this.detail;
                String adId = this.adId;
                int i2 = ServerLocationActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                Intrinsics.checkNotNullParameter(adb2, "$adbView");
                Intrinsics.checkNotNullParameter(detail, "$adDetail");
                Intrinsics.checkNotNullParameter(adValue, "adValue");
                // Every kind other than 0 or 1 is forwarded as kind 2.
                RequestManager.getInstance().fetchPublicIp(new AdPaidCallback(activity2, adValue, adb2, detail, adId, 2));
            }
        }
    }
}
