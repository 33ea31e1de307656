/*
 * Saves one paid ad event as a JSON row in the local database and, once enough rows have built up,
 * sends them all in one batch. AdPaidCallback launches it on an IO scope. It has no suspension
 * points, so invokeSuspend runs from start to end in one step.
 */
package app.ads;

import com.google.android.gms.ads.AdValue;
import com.soltanor.proxy.fast.stable.database.RocketDataBase;
import com.soltanor.proxy.fast.stable.persistence.NewAdDetail;
import com.soltanor.proxy.fast.stable.tools.ParameterUtil;
import com.soltanor.proxy.fast.stable.ui.base.RocketApp;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.database.DataTable;
import app.rate.RequestManager;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

public final class AdValueSaveTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdPlacement placement;
    public final String showIp;
    public final AdValue adValue;
    public final String mediationName;
    public final NewAdDetail detail;
    public final String adUnitId;

    public AdValueSaveTask(AdPlacement placement, String showIp, AdValue adValue, String mediationName, NewAdDetail detail, String adUnitId, Continuation completion) {
        super(2, completion);
        this.placement = placement;
        this.showIp = showIp;
        this.adValue = adValue;
        this.mediationName = mediationName;
        this.detail = detail;
        this.adUnitId = adUnitId;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new AdValueSaveTask(this.placement, this.showIp, this.adValue, this.mediationName, this.detail, this.adUnitId, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // A fresh copy for each run pairs the captured fields with the new continuation. Its
        // return value is ignored, and Unit is returned.
        AdValueSaveTask task = (AdValueSaveTask) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);

        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        ParameterUtil util = ParameterUtil.INSTANCE;
        String loadIp = this.placement.loadIp;
        String showIp = this.showIp;
        AdValue value = this.adValue;
        Intrinsics.checkNotNullExpressionValue(value, "adValue");
        // The row holds the load IP, the IP handed to invoke, the ad value, the mediation
        // name, the detail title and adUnitId, all wrapped under "ad".
        String jsonString = util.formatJsonString(util.generalField("ad", util.adParameter(loadIp, showIp, value, this.mediationName, this.detail.getTitle(), this.adUnitId)));
        // Rows build up across events until the count check below.
        RocketDataBase.Companion database = RocketDataBase.config;
        database.dataDao().insert(new DataTable(System.currentTimeMillis(), jsonString));
        if (!database.dataDao().getAll().isEmpty()) {
            // Batch example: with clickLimit "5", the fifth stored row makes the size 5, so all
            // five rows are read, deleted and passed to syncRecords, leaving the table empty. The
            // rows are deleted before syncRecords is called. A non-numeric clickLimit makes
            // parseInt throw after the insert, so that row stays stored.
            if (database.dataDao().getAll().size() >= Integer.parseInt(RocketApp.clickLimit)) {
                List jsonInfoList = database.dataDao().getAll();
                database.dataDao().deleteAll(jsonInfoList);
                RequestManager.getInstance().syncRecords(jsonInfoList);
            }
        }

        return Unit.INSTANCE;
    }
}
