/*
 * Wraps a Runnable as a coroutine body taking a scope and a completion, so it can be launched in a
 * CoroutineScope; each run calls the runnable once and returns Unit.
 */
package app.core;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class RunnableContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Runnable runnable;

    public RunnableContinuation(Runnable runnable, Continuation continuation) {
        // The arity 2 matches the scope and completion parameters of invoke.
        super(2, continuation);
        this.runnable = runnable;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // A fresh instance is created for each launch, and its runnable runs directly instead of
        // through invokeSuspend.
        RunnableContinuation continuation = (RunnableContinuation) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        continuation.runnable.run();
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RunnableContinuation(this.runnable, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed result before the runnable runs.
        ResultKt.throwOnFailure(result);
        this.runnable.run();
        return Unit.INSTANCE;
    }
}
