/*
 * One-shot coroutine that resets the home fragment and the service after a failed server choice.
 * invoke makes a fresh instance for each call and runs its body at once, and the body finishes
 * without suspending.
 */
package app.home;

import android.animation.ValueAnimator;

import com.github.shadowsocks.Core;
import com.soltanor.proxy.fast.stable.tools.ServerStatus;
import com.soltanor.proxy.fast.stable.ui.home.HomeFragment;
import com.soltanor.proxy.fast.stable.ui.home.HomeViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * No server could be set for the new connection: the connect progress stops without its follow-up,
 * the VPN is stopped and the status goes back to Default.
 */
public final class ConnectFailedJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeFragment fragment;

    public ConnectFailedJob(HomeFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ConnectFailedJob(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ConnectFailedJob) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows the failure if the coroutine was resumed with one.
        ResultKt.throwOnFailure(result);
        ValueAnimator animator = this.fragment.getValueAnimator();
        if (animator != null) {
            // Listeners are removed before cancel because cancel reports both the cancel and the
            // end to them, which would run the connect follow-up.
            animator.removeAllListeners();
            animator.cancel();
        }
        this.fragment.isStartedFlag = false;
        this.fragment.connectClicked = false;
        Core.INSTANCE.stopService();
        // LiveData.setValue must run on the main thread, so this job has to be launched on it.
        HomeViewModel.serverStatus.setValue(ServerStatus.Default);
        return Unit.INSTANCE;
    }
}
