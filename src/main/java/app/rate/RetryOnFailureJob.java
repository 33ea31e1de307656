/*
 * A coroutine body that increments the times counter of each given DataTable row, capped at 2, and
 * saves each changed row through the data DAO. ResponseCallback launches it when the call fails
 * with an IOException. The loop matches RetryOnErrorResponseJob and runs synchronously, with no
 * suspension point.
 */
package app.rate;

import app.database.DataTable;

import com.soltanor.proxy.fast.stable.database.RocketDataBase;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RetryOnFailureJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List items;

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Unchecked cast: a non-DataTable element throws ClassCastException partway through the
        // list.
        for (DataTable item : (List<DataTable>) items) {
            int times = item.times;
            // Examples: 1 becomes 2 and is saved; a row at 2 is left unchanged and not written.
            if (times < 2) {
                times++;
                item.times = times;
                RocketDataBase.config.dataDao().update(item);
            }
        }
        return Unit.INSTANCE;
    }

    public RetryOnFailureJob(List items, Continuation continuation) {
        super(2, continuation);
        this.items = items;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RetryOnFailureJob(items, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create ignores scope and rebinds only the continuation before the body runs.
        RetryOnFailureJob job = (RetryOnFailureJob) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }
}
