/*
 * Reads the device advertising id on whatever dispatcher it is launched with and stores it in
 * AdIdHolder.advertisingId for other code to read.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.ids.AdIdHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

public final class AdvertisingIdFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    public AdvertisingIdFetcher(Context context, Continuation completion) {
        super(2, completion);
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new AdvertisingIdFetcher(this.context, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        AdvertisingIdFetcher fetcher = (AdvertisingIdFetcher) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        fetcher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        AdvertisingIdClient.Info info;
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "context");
        // getAdvertisingIdInfo blocks and throws when called on the main thread. Any exception,
        // including Google Play services being unavailable, leaves the holder's previous value in
        // place.
        try {
            info = AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (Exception e) {
            info = null;
        }

        if (info != null) {
            // String.valueOf turns a null id into the text "null" rather than leaving the field
            // null.
            AdIdHolder.advertisingId = String.valueOf(info.getId());
        }

        return Unit.INSTANCE;
    }
}
