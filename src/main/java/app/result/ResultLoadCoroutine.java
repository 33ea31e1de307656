/*
 * A suspend lambda for the result screen that renders the shared nativeAdsB ad into frame_adview
 * using the result-native ad settings, and does nothing when the slot has no ad. Function2ByKind
 * kind 3 launches it through launchWhenResumed when no ad was loaded yet. create copies it with a
 * new continuation, and invoke runs create and then invokeSuspend in one step, with no suspension
 * point.
 */
package app.result;

import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.soltanor.proxy.fast.stable.R;
import com.soltanor.proxy.fast.stable.persistence.NewAdDetail;
import com.soltanor.proxy.fast.stable.ui.base.RocketApp;
import com.soltanor.proxy.fast.stable.ui.result.ResultActivity;

import app.ads.InterstitialAdManager;
import app.ads.NativeAdSlot;
import app.ads.NativeAdRenderer;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Draws the result screen's native ad once one is loaded (as TestResultAdCoroutine does). */
public final class ResultLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ResultActivity activity;

    public ResultLoadCoroutine(ResultActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result passed in on resume is rethrown here, before any ad state is read.
        ResultKt.throwOnFailure(result);
        NativeAdSlot nativeAdsB = InterstitialAdManager.nativeAdsB;
        // The ad is read once into a local, so the null check and the render use the same
        // instance.
        NativeAd nativeAd = nativeAdsB.nativeAd;
        if (nativeAd != null) {
            NewAdDetail rtResultNative = RocketApp.adControl.getRtResultNative();
            // The frame is looked up on each run rather than stored in a field.
            FrameLayout frameLayout = (FrameLayout) this.activity.findCachedView(R.id.frame_adview);
            NativeAdRenderer.renderNativeAd(rtResultNative, nativeAdsB, nativeAd, frameLayout);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is ignored; only the activity is carried into the copy.
        return new ResultLoadCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // invokeSuspend never suspends, so invoke returns Unit.INSTANCE directly.
        return ((ResultLoadCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
