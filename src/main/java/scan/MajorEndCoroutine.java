/*
 * Coroutine body that shows the exitAds interstitial over WifiMajorActivity with the rtMajor
 * setting. It passes MajorResultLambda in mode 0 as the completion callback, which routes to the
 * next screen for the activity's result type. invoke creates a fresh copy and runs it immediately.
 */
package scan;

import app.ads.InterstitialAdManager;
import kotlin.ResultKt;

import com.soltanor.proxy.fast.stable.ui.base.RocketApp;
import com.soltanor.proxy.fast.stable.ui.scan.WifiMajorActivity;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class MajorEndCoroutine extends SuspendLambda
        implements Function2<Object, Object, Object> {
    public final WifiMajorActivity activity;

    public MajorEndCoroutine(WifiMajorActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Mode 0 selects the routing branch of MajorResultLambda. exitAds is the interstitial that
        // ScanSetupCoroutine starts loading with the same rtMajor setting.
        InterstitialAdManager.showAd(this.activity, InterstitialAdManager.exitAds, RocketApp.adControl.getRtMajor(), new MajorResultLambda(this.activity, 0));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Passes Unit as the starting result for the new instance.
        return ((MajorEndCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new MajorEndCoroutine(this.activity, continuation);
    }
}
