/*
 * Wraps a Runnable as a two-argument Kotlin suspend lambda so it can be launched in a coroutine
 * scope. Both entry points run the Runnable once and finish with Unit without ever suspending.
 */
package app.database;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class RunnableCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Runnable runnable;

    public RunnableCoroutine(Runnable runnable, Continuation continuation) {
        super(2, continuation);
        this.runnable = runnable;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh instance through create, so each call gets its own continuation. The
        // scope argument is only cast and is never used.
        RunnableCoroutine runnableCoroutine = (RunnableCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // Checking Unit never throws. An exception from run propagates to the caller.
        ResultKt.throwOnFailure(unit);
        runnableCoroutine.runnable.run();
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The scope value is ignored; only the Runnable carries over to the new instance.
        return new RunnableCoroutine(this.runnable, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown before the Runnable runs.
        ResultKt.throwOnFailure(result);
        this.runnable.run();
        return Unit.INSTANCE;
    }
}
