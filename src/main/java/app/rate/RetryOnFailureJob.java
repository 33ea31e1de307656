package app.rate;

import app.database.DataTable;

import com.soltanor.proxy.fast.stable.database.RocketDataBase;

import java.util.List;

import p2.p_2;

/**
 * Raises times by one on each item still below 2 and saves it. Items already at 2 or more are left
 * unchanged, so this job never pushes times past 2.
 */
public final class RetryOnFailureJob extends j2.h_2 implements p_2 {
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

    public RetryOnFailureJob(List items, h2.f_2 continuation) {
        super(2, continuation);
        this.items = items;
    }

    @Override
    public final h2.f_2 create(Object value, h2.f_2 continuation) {
        return new RetryOnFailureJob(items, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        RetryOnFailureJob job = (RetryOnFailureJob) create(scope, (h2.f_2) continuation);
        d2.k_2 unit = d2.k_2.a;
        job.invokeSuspend(unit);
        return unit;
    }
}
