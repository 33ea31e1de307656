package app.core;

import app.tracking.AdLogger;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import p2.p_2;

import z2.a0_2;

/**
 * Coroutine body that runs the wrapped Runnable once and returns without suspending.
 */
public final class RunnableContinuation extends j2.h_2 implements p_2 {
    public final Runnable runnable;

    public RunnableContinuation(Runnable runnable, h2.f_2 continuation) {
        super(2, continuation);
        this.runnable = runnable;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance for this call and runs its runnable directly, without going
        // through invokeSuspend.
        RunnableContinuation continuation = (RunnableContinuation) create((a0_2) obj, (h2.f_2) obj2);
        d2.k_2 unit = d2.k_2.a;
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AdLogger.throwOnFailure(unit);
        continuation.runnable.run();
        return unit;
    }

    @Override
    public final h2.f_2 create(Object obj, h2.f_2 continuation) {
        return new RunnableContinuation(this.runnable, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here, before the runnable runs.
        AdLogger.throwOnFailure(obj);
        this.runnable.run();
        return d2.k_2.a;
    }
}
