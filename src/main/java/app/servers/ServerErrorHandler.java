/*
 * Coroutine body holding a caught exception and the server view model. invoke builds a fresh
 * instance through create and runs invokeSuspend at once, which never suspends.
 */
package app.servers;

import com.soltanor.proxy.fast.stable.ui.servers.ServerViewModel;

import app.tracking.AppLog;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

/**
 * ServerErrorHandler Java class
 *
 * Passes the error message, if any, to the logger and clears the loading flag.
 */
public final class ServerErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Exception error;
    public final ServerViewModel model;

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ServerErrorHandler)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        String message = this.error.getMessage();
        // An exception without a message is not logged, but the loading flag is cleared either
        // way.
        if (message != null) {
            AppLog.logMessage(message);
        }

        // The flag is cleared only after the log call, so if logMessage throws, the flag stays
        // set.
        this.model.loading.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ServerErrorHandler(this.error, this.model, completion);
    }

    public ServerErrorHandler(Exception error, ServerViewModel model, Continuation completion) {
        super(2, completion);
        this.error = error;
        this.model = model;
    }

}
