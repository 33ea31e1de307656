package app.ads;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.ads.callback.Block;
import app.dispatch.MainDispatcher;
import app.ids.AdIdHolder;
import app.rate.RequestManager;
import app.tracking.AdLogger;
import app.util.KotlinChecks;

/**
 * Coroutine body that reads the advertising id into AdIdHolder.
 */
public final class AdvertisingIdFetcher extends j2.h_2 implements Block {
    public final Context context;

    public AdvertisingIdFetcher(Context context, h2.f_2 completion) {
        super(2, completion);
        this.context = context;
    }

    @Override
    public final h2.f_2 create(Object value, h2.f_2 completion) {
        return new AdvertisingIdFetcher(this.context, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        AdvertisingIdFetcher fetcher = (AdvertisingIdFetcher) create((z2.a0_2) scope, (h2.f_2) completion);
        d2.k_2 unit = d2.k_2.a;
        fetcher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AdLogger.throwOnFailure(result);
        RequestManager.sharedScope.getScope().post(MainDispatcher.main);

        AdvertisingIdClient.Info info;
        Context context = this.context;
        KotlinChecks.checkNotNullParameter(context, "context");
        // getAdvertisingIdInfo blocks and must not be called on the main thread. Any exception
        // leaves AdIdHolder.advertisingId unchanged.
        try {
            info = AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (Exception e) {
            info = null;
        }

        if (info != null) {
            // String.valueOf turns a null id into the text "null".
            AdIdHolder.advertisingId = String.valueOf(info.getId());
        }

        return d2.k_2.a;
    }
}
