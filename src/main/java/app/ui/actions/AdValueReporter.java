/*
 * Turns one ad paid event into a JSON revenue record, stores it in the local database, and uploads
 * and deletes the stored records once their count reaches RocketApp.clickLimit. invoke builds a
 * new instance through create, which copies the captured fields, and then runs invokeSuspend once.
 * invokeSuspend has no suspension point, so the whole body runs in that one call.
 */
package app.ui.actions;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.ResponseInfo;
import com.soltanor.proxy.fast.stable.database.RocketDataBase;
import com.soltanor.proxy.fast.stable.persistence.NewAdDetail;
import com.soltanor.proxy.fast.stable.tools.ParameterUtil;
import com.soltanor.proxy.fast.stable.ui.SetActivity;
import com.soltanor.proxy.fast.stable.ui.base.RocketApp;


import app.database.DataTable;

import app.rate.RequestManager;


import java.util.List;

/**
 * Stores one ad revenue record per paid event and uploads the whole batch once the stored count
 * reaches RocketApp.clickLimit.
 */
public final class AdValueReporter extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * These are the captured values that create copies into each new instance and that
     * invokeSuspend reads to build one record.
     */
    public final AdView view;
    public final AdValue value;
    public final String showIp;
    public final NewAdDetail detail;
    public final String adUnitId;
    public final SetActivity activity;

    public AdValueReporter(SetActivity setActivity, String ip, AdValue adValue, AdView adView, NewAdDetail newAdDetail, String unitId, Continuation continuation) {
        super(2, continuation);
        activity = setActivity;
        showIp = ip;
        value = adValue;
        view = adView;
        detail = newAdDetail;
        adUnitId = unitId;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new AdValueReporter(activity, showIp, value, view, detail, adUnitId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The continuation passed in becomes the new instance's completion; invokeSuspend's return
        // value is dropped and Unit is returned instead.
        AdValueReporter reporter = (AdValueReporter) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        reporter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ParameterUtil parameterUtil = ParameterUtil.INSTANCE;
        // pageTitle is read as the load IP that goes into adParameter, next to showIp as the show
        // IP.
        String loadIp = activity.pageTitle;
        String ip = showIp;
        AdValue adValue = value;
        AdView adView = view;
        // The ResponseInfo is dereferenced without a check, so the ad view must have response info
        // by the time the paid event arrives.
        ResponseInfo responseInfo = adView.getResponseInfo();
        String mediationAdapterClassName = responseInfo.getMediationAdapterClassName();
        String title = detail.getTitle();
        String unitId = adUnitId;
        String formatJsonString = parameterUtil.formatJsonString(parameterUtil.generalField("ad",
                parameterUtil.adParameter(loadIp, ip, adValue, mediationAdapterClassName, title, unitId)));
        RocketDataBase.Companion database = RocketDataBase.config;
        // The new row is inserted before the count check, so it counts toward the limit.
        database.dataDao().insert(new DataTable(System.currentTimeMillis(), formatJsonString));
        // Upload the stored records once enough of them have piled up
        if (!database.dataDao().getAll().isEmpty()) {
            int size = database.dataDao().getAll().size();
            // clickLimit is parsed on every call, so a non-numeric value throws. With a limit of
            // "10", the tenth stored record sends all 10 records in one syncRecords call.
            if (size >= Integer.parseInt(RocketApp.clickLimit)) {
                // The rows are deleted before syncRecords gets them, so the upload works from this
                // in-memory list and not from the table.
                List all = database.dataDao().getAll();
                database.dataDao().deleteAll(all);
                RequestManager.getInstance().syncRecords(all);
            }
        }
        return Unit.INSTANCE;
    }
}
