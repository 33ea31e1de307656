/*
 * Runs as a suspend lambda that parses a JSON response body into an AdsInfo object with Gson. When
 * parsing gives a value, it logs that value and saves it through AppPrefs. Each start goes through
 * invoke, which builds a fresh copy with create and runs invokeSuspend once.
 */
package app.loading;

import com.google.gson.Gson;
import com.soltanor.proxy.fast.stable.persistence.AdsInfo;

import app.ads.AppPrefs;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import app.tracking.AppLog;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

/**
 * Parses the body as AdsInfo JSON and stores it through AppPrefs.
 */
public final class AdsInfoParser extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String bodyString;

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Any exception from parsing, logging or saving is swallowed, so a malformed body leaves
        // the stored ads info as it was.
        try {
            AdsInfo adsInfo = new Gson().fromJson(this.bodyString, AdsInfo.class);
            // fromJson can return null, for example for an empty body; nothing is logged or saved
            // in that case.
            if (adsInfo != null) {
                AppLog.log("adsInfo:" + adsInfo);
                AppPrefs.saveAdsInfo(adsInfo);
            }
        } catch (Exception unused) {
        }
        return Unit.INSTANCE;
    }

    public AdsInfoParser(String bodyString, Continuation continuation) {
        super(2, continuation);
        this.bodyString = bodyString;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new AdsInfoParser(this.bodyString, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The scope is only cast here. The body never suspends, so invokeSuspend completes at once
        // and Unit is returned.
        AdsInfoParser adsInfoParser = (AdsInfoParser) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        adsInfoParser.invokeSuspend(unit);
        return unit;
    }
}
