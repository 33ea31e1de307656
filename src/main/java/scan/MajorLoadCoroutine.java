package scan;

import app.ads.InterstitialAdManager;
import app.tracking.AdLogger;

import com.soltanor.proxy.fast.stable.ui.base.RocketApp;
import com.soltanor.proxy.fast.stable.ui.scan.WifiMajorActivity;

import lang.Unit;

import coroutines.Continuation;

import lambdas.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import functions.Block;

import scope.CoroutineScope;

/**
 * Completes without suspending. It shows the exit interstitial and hands showAd a
 * MajorResultLambda in mode 0, which performs the result navigation.
 */
public final class MajorLoadCoroutine extends SuspendLambda
        implements Block {
    public final WifiMajorActivity activity;

    public MajorLoadCoroutine(WifiMajorActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AdLogger.checkResult(result);
        InterstitialAdManager instance = InterstitialAdManager.instance;
        InterstitialAdManager.showAd(this.activity, InterstitialAdManager.exitAds, RocketApp.defaultSettings.getRtMajor(), new MajorResultLambda(this.activity, 0));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // A fresh instance is created per invocation, so launches share no state. The body then
        // runs at once with Unit.
        return ((MajorLoadCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new MajorLoadCoroutine(this.activity, continuation);
    }
}
