/*
 * Runs once the public IP is known and launches one of two save coroutines in its own supervisor
 * scope on the default dispatcher. The variant, set by PaidEventListener, decides which coroutine
 * runs and how adapterName is cast.
 */
package app.ads;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.nativead.NativeAd;
import com.soltanor.proxy.fast.stable.persistence.NewAdDetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.SupervisorKt;

/**
 * Receives the fetched IP and launches the matching save coroutine, which gets it as showIp.
 */
public final class PaidEventIpCallback extends Lambda implements Function1 {
    /**
     * 0 selects AdRecordSaveCoroutine; any other value selects NativeAdSaveCoroutine.
     */
    public final int variant;
    public final NativeAdSlot slot;
    public final AdValue adValue;
    /**
     * Holds a String for variant 0 and a NativeAd otherwise. launchSaveJob casts it to match, so a
     * mismatched pair throws ClassCastException.
     */
    public final Object adapterName;
    public final NewAdDetail adDetail;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object showIp) {
        launchSaveJob((String) showIp);
        return Unit.INSTANCE;
    }

    public PaidEventIpCallback(NativeAdSlot slot, AdValue adValue, Object adapterName, NewAdDetail adDetail, int variant) {
        super(1);
        this.variant = variant;
        this.slot = slot;
        this.adValue = adValue;
        this.adapterName = adapterName;
        this.adDetail = adDetail;
    }

    public final void launchSaveJob(String showIp) {
        switch (this.variant) {
            case 0:
                // Each launch gets a new scope whose SupervisorJob has no parent, so the save is
                // not cancelled along with any caller, and one failing save does not cancel
                // another.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault().plus(SupervisorKt.SupervisorJob(null))), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AdRecordSaveCoroutine(this.slot, showIp, this.adValue, (String) this.adapterName, this.adDetail, null));
                return;
            default:
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault().plus(SupervisorKt.SupervisorJob(null))), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NativeAdSaveCoroutine(this.slot, showIp, this.adValue, (NativeAd) this.adapterName, this.adDetail, null));
                return;
        }
    }
}
