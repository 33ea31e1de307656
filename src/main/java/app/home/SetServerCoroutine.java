/*
 * Runs as a two-argument suspend lambda. invoke creates a fresh copy that holds the same view
 * model and server through create, then runs invokeSuspend with Unit, which returns Unit without
 * suspending.
 */
package app.home;

import com.soltanor.proxy.fast.stable.persistence.Server;
import com.soltanor.proxy.fast.stable.ui.home.HomeViewModel;

import app.ads.AppPrefs;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

/**
 * Publishes the given server through connectionServer, then saves its host as "last_host". It finishes
 * in one step.
 */
public final class SetServerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeViewModel viewModel;
    public final Server server;

    @Override
    public final Object invokeSuspend(Object result) {
        // With the Unit passed by invoke this returns normally; a failure Result would be rethrown
        // here.
        ResultKt.throwOnFailure(result);
        this.viewModel.connectionServer.setValue(this.server);
        // The host saved under "last_host" is read from the same server just published.
        AppPrefs.putStringPref("last_host", this.server.getHost());
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // value is ignored; viewModel and server carry over to the copy.
        return new SetServerCoroutine(this.viewModel, this.server, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SetServerCoroutine) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public SetServerCoroutine(HomeViewModel viewModel, Server server, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.server = server;
    }
}
