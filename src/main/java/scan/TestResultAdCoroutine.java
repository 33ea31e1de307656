/*
 * Coroutine body that shows the nativeAdsB native ad in WifiTestResultActivity's frame_scan_adview
 * container with the rtResultNative setting. invoke makes a fresh copy through create and runs it
 * straight away. Unlike the scan and major ad coroutines, it checks no adShown flag, so every run
 * that finds an ad in the slot renders it again.
 */
package scan;

import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.soltanor.proxy.fast.stable.R;
import com.soltanor.proxy.fast.stable.persistence.NewAdDetail;
import com.soltanor.proxy.fast.stable.ui.base.RocketApp;
import com.soltanor.proxy.fast.stable.ui.scan.WifiTestResultActivity;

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

public final class TestResultAdCoroutine extends SuspendLambda
        implements Function2<Object, Object, Object> {
    public final WifiTestResultActivity activity;

    public TestResultAdCoroutine(WifiTestResultActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure result is rethrown before the slot is read.
        ResultKt.throwOnFailure(result);
        NativeAdSlot nativeAdsB = InterstitialAdManager.nativeAdsB;
        // With an empty slot the container is left untouched and the coroutine simply completes.
        if (nativeAdsB.nativeAd != null) {
            NewAdDetail rtResultNative = RocketApp.adControl.getRtResultNative();
            NativeAd nativeAd = nativeAdsB.nativeAd;
            // The field is read a second time, so a slot cleared after the check makes this throw.
            Intrinsics.checkNotNull(nativeAd);
            FrameLayout frameLayout = (FrameLayout) this.activity.findCachedView(R.id.frame_scan_adview);
            Intrinsics.checkNotNullExpressionValue(frameLayout, "frame_scan_adview");
            NativeAdRenderer.renderNativeAd(rtResultNative, nativeAdsB, nativeAd, frameLayout);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new TestResultAdCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Runs the new copy with Unit as its starting result.
        return ((TestResultAdCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
