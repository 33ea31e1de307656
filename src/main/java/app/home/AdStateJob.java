package app.home;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.soltanor.proxy.fast.stable.ui.home.HomeViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.Objects;

/**
 * Coroutine step that stores the given interstitial ad in one of two view-model LiveData fields,
 * picked by action. It completes without suspending.
 */
public final class AdStateJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String action;
    public final HomeViewModel viewModel;
    public final InterstitialAd ad;

    public AdStateJob(String str, HomeViewModel homeViewModel, InterstitialAd interstitialAd, Continuation continuation) {
        super(2, continuation);
        this.action = str;
        this.viewModel = homeViewModel;
        this.ad = interstitialAd;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return new AdStateJob(this.action, this.viewModel, this.ad, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((AdStateJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String str = this.action;
        // Objects.equals accepts a null action. Any action other than these two keys leaves both
        // fields unchanged.
        if (Objects.equals(str, "rtConnect")) {
            // LiveData.setValue must run on the main thread, so whatever launches this needs a
            // main dispatcher.
            this.viewModel.proxyList.setValue(this.ad);
        } else if (Objects.equals(str, "rtDisconnect")) {
            this.viewModel.selectedServer.setValue(this.ad);
        }
        return Unit.INSTANCE;
    }
}
