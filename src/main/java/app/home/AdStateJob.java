/*
 * Coroutine body that puts an interstitial ad that has already loaded into one of two LiveData
 * slots on the home view model, chosen by an action tag. create copies the tag, view model and ad
 * into a new instance for each continuation. invoke builds that instance and runs invokeSuspend,
 * which sets the slot and never suspends.
 */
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

public final class AdStateJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String action;
    public final HomeViewModel viewModel;
    public final InterstitialAd ad;

    public AdStateJob(String action, HomeViewModel viewModel, InterstitialAd ad, Continuation continuation) {
        super(2, continuation);
        this.action = action;
        this.viewModel = viewModel;
        this.ad = ad;
    }

    public final Continuation create(Object value, Continuation continuation) {
        return new AdStateJob(this.action, this.viewModel, this.ad, continuation);
    }

    public final Object invoke(Object scope, Object completion) {
        return ((AdStateJob) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        // Rethrows any failure the coroutine machinery passes in, before either LiveData slot is
        // touched.
        ResultKt.throwOnFailure(result);
        String action = this.action;
        // Only "rtConnect" and "rtDisconnect" match. Any other tag, null included, leaves both
        // slots unchanged and the job still completes with Unit. Objects.equals keeps a null tag
        // from throwing.
        if (Objects.equals(action, "rtConnect")) {
            this.viewModel.connectAd.setValue(this.ad);
        } else if (Objects.equals(action, "rtDisconnect")) {
            this.viewModel.disconnectAd.setValue(this.ad);
        }
        return Unit.INSTANCE;
    }
}
