package app.database;

import d2.k_2;

import h2.f_2;

import j2.h_2;

import p2.p_2;

import z2.a0_2;

/**
 * Both invoke and invokeSuspend run the runnable exactly once and return the same shared result
 * object.
 */
public final class RunnableCoroutine extends h_2 implements p_2 {
    public final Runnable runnable;

    public RunnableCoroutine(Runnable runnable, f_2 continuation) {
        super(2, continuation);
        this.runnable = runnable;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        RunnableCoroutine runnableCoroutine = (RunnableCoroutine) create((a0_2) scope, (f_2) continuation);
        k_2 unit = k_2.a;
        u0.b_2.Q(unit);
        runnableCoroutine.runnable.run();
        return unit;
    }

    @Override
    public final f_2 create(Object value, f_2 continuation) {
        // A fresh instance for each continuation lets the same runnable be started again.
        return new RunnableCoroutine(this.runnable, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        u0.b_2.Q(result);
        this.runnable.run();
        return k_2.a;
    }
}
