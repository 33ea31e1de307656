/*
 * Coroutine body that shows the shared nativeAdsC native ad in WifiMajorActivity's major_adview
 * container. invoke builds a fresh copy through create and runs invokeSuspend on it at once.
 * invokeSuspend acts only when the slot holds an ad and the activity's adShown flag is false. It
 * sets the flag, then hands the rtSOrMNative setting, slot, ad and container to NativeAdRenderer.
 * The body has no suspension point, so one pass completes it.
 */
package scan;

import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.soltanor.proxy.fast.stable.R;
import com.soltanor.proxy.fast.stable.persistence.NewAdDetail;
import com.soltanor.proxy.fast.stable.ui.base.RocketApp;
import com.soltanor.proxy.fast.stable.ui.scan.WifiMajorActivity;

import app.ads.InterstitialAdManager;
import app.ads.NativeAdSlot;
import app.ads.NativeAdRenderer;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

public final class MajorAdCoroutine extends SuspendLambda
        implements Function2<Object, Object, Object> {
    public final WifiMajorActivity activity;

    public MajorAdCoroutine(WifiMajorActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(result);
        NativeAdSlot nativeAdsC = InterstitialAdManager.nativeAdsC;
        if (nativeAdsC.nativeAd != null && !this.activity.adShown) {
            // The flag is set before rendering so that a later run against the same activity skips
            // the ad.
            this.activity.adShown = true;
            NewAdDetail rtSOrMNative = RocketApp.adControl.getRtSOrMNative();
            NativeAd nativeAd = nativeAdsC.nativeAd;
            // The field is read a second time, so this throws if another thread cleared the slot
            // after the check above.
            Intrinsics.checkNotNull(nativeAd);
            FrameLayout frameLayout = (FrameLayout) this.activity.findCachedView(R.id.major_adview);
            Intrinsics.checkNotNullExpressionValue(frameLayout, "major_adview");
            NativeAdRenderer.renderNativeAd(rtSOrMNative, nativeAdsC, nativeAd, frameLayout);

        }
        return Unit.INSTANCE;
    }


    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Unit serves as the initial result, which throwOnFailure lets through.
        return ((MajorAdCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is ignored; only the activity is carried into the new instance bound
        // to the given continuation.
        return new MajorAdCoroutine(this.activity, continuation);
    }
}
