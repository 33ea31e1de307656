/*
 * A coroutine body that raises the times counter of each given DataTable row by one, capped at 2,
 * and writes each changed row back through the data DAO. ResponseCallback launches it when a
 * response has a status other than 200. The database writes run synchronously inside
 * invokeSuspend, which has no suspension point.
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

public final class RetryOnErrorResponseJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List items;

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Unchecked cast: an element that is not a DataTable throws ClassCastException and ends
        // the loop.
        for (DataTable item : (List<DataTable>) items) {
            int times = item.times;
            // Examples: 0 becomes 1, 1 becomes 2, and a row already at 2 or more is skipped with
            // no database write.
            if (times < 2) {
                times++;
                item.times = times;
                RocketDataBase.config.dataDao().update(item);
            }
        }
        return Unit.INSTANCE;
    }

    public RetryOnErrorResponseJob(List items, Continuation continuation) {
        super(2, continuation);
        this.items = items;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RetryOnErrorResponseJob(items, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create ignores scope and rebinds only the continuation before the body runs.
        RetryOnErrorResponseJob job = (RetryOnErrorResponseJob) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }
}
