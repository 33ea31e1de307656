/*
 * Runs as a two-argument suspend lambda. invoke creates a fresh copy with the same error and view
 * model, then runs invokeSuspend once with Unit and returns Unit without suspending.
 */
package app.home;

import com.soltanor.proxy.fast.stable.ui.home.HomeViewModel;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import app.tracking.AppLog;
import kotlin.ResultKt;

/**
 * Shows the error's message as a toast when there is one, then sets connectionServer to null.
 */
public final class ShowErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Exception error;
    public final HomeViewModel viewModel;

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // error must be non-null, since getMessage is called on it directly.
        String message = this.error.getMessage();
        if (message != null) {
            AppLog.toast(message);
        }

        // connectionServer is cleared whether or not a toast was shown.
        this.viewModel.connectionServer.setValue(null);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // value is ignored; only error, viewModel and completion reach the copy.
        return new ShowErrorCoroutine(this.error, this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The casts fail with ClassCastException for a scope or completion of another type.
        return ((ShowErrorCoroutine) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public ShowErrorCoroutine(Exception error, HomeViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.error = error;
        this.viewModel = viewModel;
    }
}
