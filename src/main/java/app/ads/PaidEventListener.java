/*
 * Reacts to a paid-ad event by logging the revenue value, then asks RequestManager for the public
 * IP and hands the value to PaidEventIpCallback, which saves the record. The constructor used sets
 * the variant, and the variant decides what the callback receives: the adapter name resolved now,
 * or the NativeAd for resolving later.
 */
package app.ads;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.NativeAd;
import com.soltanor.proxy.fast.stable.persistence.NewAdDetail;

import app.rate.RequestManager;
import app.tracking.AppLog;

public final class PaidEventListener implements OnPaidEventListener {
    public final int variant;
    public final NativeAd nativeAd;
    public final NativeAdSlot slot;
    public final NewAdDetail adDetail;

    @Override // com.google.android.gms.ads.OnPaidEventListener
    public final void onPaidEvent(AdValue adValue) {
        String adapterName;
        switch (this.variant) {
            case 0:
                AppLog.logPaidEvent(adValue);
                // Variant 0 needs a non-null nativeAd, since its response info is read here.
                ResponseInfo responseInfo = nativeAd.getResponseInfo();
                // A missing response info or adapter name becomes an empty string, so this path
                // always passes a non-null name.
                if (responseInfo == null || (adapterName = responseInfo.getMediationAdapterClassName()) == null) {
                    adapterName = "";
                }
                RequestManager.getInstance().fetchPublicIp(new PaidEventIpCallback(slot, adValue, adapterName, adDetail, 0));
                return;
            default:
                AppLog.logPaidEvent(adValue);
                // Passes the NativeAd itself; NativeAdSaveCoroutine reads its adapter name when
                // the save runs.
                RequestManager.getInstance().fetchPublicIp(new PaidEventIpCallback(slot, adValue, nativeAd, adDetail, 1));
                return;
        }
    }

    public PaidEventListener(NativeAd nativeAd, NativeAdSlot slot, NewAdDetail adDetail) {
        this.variant = 0;
        this.nativeAd = nativeAd;
        this.slot = slot;
        this.adDetail = adDetail;
    }

    /**
     * Only the parameter order tells this constructor apart from the first one: putting the slot
     * first selects variant 1.
     */
    public PaidEventListener(NativeAdSlot slot, NativeAd nativeAd, NewAdDetail adDetail) {
        this.variant = 1;
        this.slot = slot;
        this.nativeAd = nativeAd;
        this.adDetail = adDetail;
    }
}
