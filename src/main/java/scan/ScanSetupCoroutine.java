/*
 * Coroutine body that WifiAnimatorListener launches when the scan animation ends. It starts
 * loading the exit interstitial, then shows the backAds interstitial over WifiScanActivity with
 * the rtScan setting. The completion callback is ScanFinishLambda in mode 3, which reaches its
 * default branch and opens WifiTestResultActivity before finishing the scan screen. invoke creates
 * a fresh copy and runs it immediately.
 */
package scan;

import com.soltanor.proxy.fast.stable.ui.base.RocketApp;
import com.soltanor.proxy.fast.stable.ui.scan.WifiScanActivity;

import app.ads.InterstitialAdManager;
import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ScanSetupCoroutine extends SuspendLambda
        implements Function2<Object, Object, Object> {
    public final WifiScanActivity activity;

    public ScanSetupCoroutine(WifiScanActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure result is rethrown before either ad call runs.
        ResultKt.throwOnFailure(result);
        // Loads the exit interstitial before the back interstitial is shown. It uses the same
        // rtMajor setting that MajorEndCoroutine later shows it with.
        InterstitialAdManager.exitAds.loadAd(RocketApp.adControl.getRtMajor(), true, 0, null);

        // The load call comes first so that the exit ad for the major screen can be fetching while
        // this back ad is on screen.
        InterstitialAdManager.showAd(this.activity, InterstitialAdManager.backAds, RocketApp.adControl.getRtScan(), new ScanFinishLambda(this.activity, 3));
        return Unit.INSTANCE;
    }


    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ScanSetupCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Unit is handed in as the initial result, which throwOnFailure accepts.
        return ((ScanSetupCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
