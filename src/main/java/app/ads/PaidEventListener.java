package app.ads;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.NativeAd;
import com.soltanor.proxy.fast.stable.persistence.NewAdDetail;

import app.rate.RequestManager;
import app.tracking.AppLog;

/**
 * Forwards an ad's paid event to the IP fetch and then to a record save. The constructor's
 * argument order picks the variant.
 */
public final class PaidEventListener implements OnPaidEventListener {
    public final int variant;
    public final NativeAd nativeAd;
    public final NativeAdLoader2 nativeManager;
    public final NewAdDetail adDetail;

    @Override // com.google.android.gms.ads.OnPaidEventListener
    public final void onPaidEvent(AdValue adValue) {
        // Variant 0 resolves the adapter name here and passes a String. Variant 1 passes the
        // NativeAd, and its save step reads the name later.
        String str;
        switch (this.variant) {
            case 0:
                NativeAd nativeAd = this.nativeAd;
                NativeAdLoader2 nativeAdManager = this.nativeManager;
                NewAdDetail adDetail = this.adDetail;
                AppLog.logPaidEvent(adValue);
                ResponseInfo responseInfo = nativeAd.getResponseInfo();
                // A missing response or adapter name becomes "", so variant 0 never passes null
                // on.
                if (responseInfo == null || (str = responseInfo.getMediationAdapterClassName()) == null) {
                    str = "";
                }
                RequestManager.getInstance().fetchPublicIp(new AdIdCallback(nativeAdManager, adValue, str, adDetail, 0));
                return;
            default:
                NativeAdLoader2 nativeAdManager2 = this.nativeManager;
                NativeAd nativeAd2 = this.nativeAd;
                NewAdDetail adDetail2 = this.adDetail;
                AppLog.logPaidEvent(adValue);
                RequestManager.getInstance().fetchPublicIp(new AdIdCallback(nativeAdManager2, adValue, nativeAd2, adDetail2, 1));
                return;
        }
    }

    public PaidEventListener(NativeAd nativeAd, NativeAdLoader2 nativeAdManager, NewAdDetail adDetail) {
        this.variant = 0;
        this.nativeAd = nativeAd;
        this.nativeManager = nativeAdManager;
        this.adDetail = adDetail;
    }

    /**
     * Same fields as the other constructor, but in swapped order, which selects variant 1.
     */
    public PaidEventListener(NativeAdLoader2 nativeAdManager, NativeAd nativeAd, NewAdDetail adDetail) {
        this.variant = 1;
        this.nativeManager = nativeAdManager;
        this.nativeAd = nativeAd;
        this.adDetail = adDetail;
    }
}
