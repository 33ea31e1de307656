package app.loading;

import com.google.gson.Gson;
import com.soltanor.proxy.fast.stable.persistence.AdsInfo;

import app.ads.AdPrefs;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import app.tracking.AppLog;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

/**
 * Parses the body as AdsInfo JSON and stores it through AdPrefs.
 */
public final class AdsInfoParser extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String bodyString;

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Any exception from parsing, logging or saving is swallowed, so a bad body leaves the
        // stored info untouched.
        try {
            AdsInfo adsInfo = new Gson().fromJson(this.bodyString, AdsInfo.class);
            // Gson returns null for null or empty input, and then nothing is saved.
            if (adsInfo != null) {
                AppLog.log("adsInfo:" + adsInfo);
                AdPrefs adPrefs = AdPrefs.instance;
                AdPrefs.saveAdsInfo(adsInfo);
            }
        } catch (Exception unused) {
        }
        return Unit.INSTANCE;
    }

    public AdsInfoParser(String str, Continuation continuation) {
        super(2, continuation);
        this.bodyString = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AdsInfoParser(this.bodyString, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AdsInfoParser adsInfoParser = (AdsInfoParser) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        adsInfoParser.invokeSuspend(unit);
        return unit;
    }
}
