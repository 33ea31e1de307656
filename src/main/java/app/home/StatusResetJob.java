/*
 * Coroutine body that moves the shared static serverStatus out of a half-finished state without
 * suspending. It keeps no state of its own, so create just builds a new instance for each
 * continuation. invokeSuspend checks each transient state once.
 */
package app.home;

import androidx.lifecycle.MutableLiveData;

import kotlin.ResultKt;

import com.github.shadowsocks.Core;
import com.soltanor.proxy.fast.stable.tools.ServerStatus;
import com.soltanor.proxy.fast.stable.ui.home.HomeViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class StatusResetJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public StatusResetJob(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new StatusResetJob(continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((StatusResetJob) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // LiveData.setValue must be called on the main thread, so this job must run on a
        // main-thread dispatcher.
        MutableLiveData liveData = HomeViewModel.serverStatus;
        // Leave the transient states: an unfinished connect is stopped, an unfinished disconnect stays connected
        if (liveData.getValue() == ServerStatus.Connecting) {
            Core.INSTANCE.stopService();
            liveData.setValue(ServerStatus.Default);
        }
        // This is checked after the first block, which always replaces Connecting with Default. So
        // in any one run, at most one of the two branches changes the value.
        if (liveData.getValue() == ServerStatus.Disconnecting) {
            liveData.setValue(ServerStatus.Connected);
        }
        return Unit.INSTANCE;
    }
}
