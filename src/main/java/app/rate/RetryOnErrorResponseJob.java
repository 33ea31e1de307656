package app.rate;

import app.database.DataTable;

import com.soltanor.proxy.fast.stable.database.RocketDataBase;

import java.util.List;

import p2.p_2;

/**
 * Same capped bump as RetryOnFailureJob: times goes up by one only while below 2, and each changed
 * item is written back at once.
 */
public final class RetryOnErrorResponseJob extends j2.h_2 implements p_2 {
    public final List items;

    @Override
    public final Object invokeSuspend(Object result) {
        u0.b_2.Q(result);
        for (DataTable item : (List<DataTable>) items) {
            int times = item.times;
            if (times < 2) {
                times++;
                item.times = times;
                RocketDataBase.config.dataTableDao().update(item);
            }
        }
        return d2.k_2.a;
    }

    public RetryOnErrorResponseJob(List items, h2.f_2 continuation) {
        super(2, continuation);
        this.items = items;
    }

    @Override
    public final h2.f_2 create(Object value, h2.f_2 continuation) {
        return new RetryOnErrorResponseJob(items, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        RetryOnErrorResponseJob job = (RetryOnErrorResponseJob) create(scope, (h2.f_2) continuation);
        d2.k_2 unit = d2.k_2.a;
        job.invokeSuspend(unit);
        return unit;
    }
}
