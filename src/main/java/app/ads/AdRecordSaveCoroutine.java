/*
 * Builds one ad-revenue record as a JSON string and stores it in the local RocketDataBase table.
 * When the stored count reaches the click limit, it hands the whole batch to RequestManager. It
 * runs as a two-argument suspend lambda: PaidEventIpCallback creates it with a null continuation,
 * and the launch then calls create and invokeSuspend. Here the adapter name arrives already
 * resolved as a string.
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
import kotlin.ResultKt;

public final class AdRecordSaveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NativeAdSlot slot;
    public final String showIp;
    public final AdValue adValue;
    public final String adapterName;
    public final NewAdDetail adDetail;

    public AdRecordSaveCoroutine(NativeAdSlot slot, String showIp, AdValue adValue, String adapterName, NewAdDetail newAdDetail, Continuation continuation) {
        super(2, continuation);
        this.slot = slot;
        this.showIp = showIp;
        this.adValue = adValue;
        this.adapterName = adapterName;
        this.adDetail = newAdDetail;
    }

    /**
     * Copies all captured values into a fresh instance bound to the given completion, so each
     * start works on its own instance.
     */
    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation completion) {
        return new AdRecordSaveCoroutine(this.slot, this.showIp, this.adValue, this.adapterName, this.adDetail, completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        // invokeSuspend never suspends, so the new instance runs to the end here and Unit is
        // always returned.
        AdRecordSaveCoroutine coroutine = (AdRecordSaveCoroutine) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ParameterUtil parameterUtil = ParameterUtil.INSTANCE;
        String loadIp = this.slot.loadIp;
        String showIp = this.showIp;
        AdValue adValue = this.adValue;
        String adapterName = this.adapterName;
        // The record joins the slot's load IP, the IP fetched at paid-event time, the revenue
        // value, the adapter name, the placement title and the slot's ad key, wrapped under the
        // "ad" field.
        String formatJsonString = parameterUtil.formatJsonString(parameterUtil.generalField("ad", parameterUtil.adParameter(loadIp, showIp, adValue, adapterName, this.adDetail.getTitle(), this.slot.adKey)));
        RocketDataBase.Companion companion = RocketDataBase.config;
        companion.dataDao().insert(new DataTable(System.currentTimeMillis(), formatJsonString));
        // Once enough records are stored, they are removed locally and sent on
        if (!companion.dataDao().getAll().isEmpty() && companion.dataDao().getAll().size() >= Integer.parseInt(RocketApp.clickLimit)) {
            List<DataTable> all = companion.dataDao().getAll();
            companion.dataDao().deleteAll(all);
            RequestManager.getInstance().syncRecords(all);
        }
        return Unit.INSTANCE;
    }
}
