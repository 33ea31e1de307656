/*
 * Builds one ad-revenue record for a native ad and stores it in the local RocketDataBase table.
 * Once the stored count reaches the click limit, it moves the whole batch to RequestManager. It
 * runs as a two-argument suspend lambda that PaidEventIpCallback launches on the default
 * dispatcher; create and invokeSuspend then run it to the end without suspending. Unlike
 * AdRecordSaveCoroutine, it receives the NativeAd and reads the mediation adapter class name
 * itself when it runs.
 */
package app.ads;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.NativeAd;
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
import kotlin.jvm.internal.Intrinsics;
import app.rate.RequestManager;
import kotlin.ResultKt;

public final class NativeAdSaveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NativeAdSlot slot;
    public final String showIp;
    public final AdValue adValue;
    public final NativeAd nativeAd;
    public final NewAdDetail adDetail;

    public NativeAdSaveCoroutine(NativeAdSlot slot, String showIp, AdValue adValue, NativeAd nativeAd, NewAdDetail newAdDetail, Continuation continuation) {
        super(2, continuation);
        this.slot = slot;
        this.showIp = showIp;
        this.adValue = adValue;
        this.nativeAd = nativeAd;
        this.adDetail = newAdDetail;
    }

    /**
     * Each start gets a fresh copy of the captured values, bound to the given completion.
     */
    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation completion) {
        return new NativeAdSaveCoroutine(this.slot, this.showIp, this.adValue, this.nativeAd, this.adDetail, completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        // invokeSuspend completes in one pass, so invoke always returns Unit.
        NativeAdSaveCoroutine coroutine = (NativeAdSaveCoroutine) create(scope, (Continuation) completion);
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
        NativeAd nativeAd = this.nativeAd;
        // The ad, its response info and its adapter class name must all be non-null. If any is
        // null, checkNotNull throws and no record is stored; PaidEventListener's other path
        // substitutes an empty name instead.
        Intrinsics.checkNotNull(nativeAd);
        ResponseInfo responseInfo = nativeAd.getResponseInfo();
        Intrinsics.checkNotNull(responseInfo);
        String mediationAdapterClassName = responseInfo.getMediationAdapterClassName();
        Intrinsics.checkNotNull(mediationAdapterClassName);
        // The record holds the load IP and ad key of the slot at the time this runs, not at
        // the time of the paid event.
        String formatJsonString = parameterUtil.formatJsonString(parameterUtil.generalField("ad", parameterUtil.adParameter(loadIp, showIp, adValue, mediationAdapterClassName, this.adDetail.getTitle(), this.slot.adKey)));
        RocketDataBase.Companion companion = RocketDataBase.config;
        // Each row carries the current time in milliseconds alongside the JSON.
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
