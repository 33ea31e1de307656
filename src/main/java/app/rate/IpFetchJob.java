/*
 * Runs as a coroutine body that sends one blocking GET to url through a newly built OkHttpClient
 * and passes the result to callback as a string. create copies url and callback into a fresh
 * instance bound to the given continuation. invoke then calls that copy's invokeSuspend directly,
 * so the request runs on whatever thread calls invoke. The body has no suspension point, so it
 * finishes in a single call and returns Unit.
 */
package app.rate;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class IpFetchJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String url;
    public final Function1 callback;

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the job was resumed with a failure, before any request is built.
        ResultKt.throwOnFailure(result);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.method("GET", null);
        Request request = requestBuilder.build();
        // A new client is built on every run, so the cache, TLS, interceptor and timeout settings
        // of RequestManager do not apply to this request.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        Call call = builder.build().newCall(request);
        try {
            Response response = call.execute();
            if (response.code() == 200) {
                Function1 callback = this.callback;
                ResponseBody body = response.body();
                // A null body makes checkNotNull throw NullPointerException, which the IOException
                // catch below does not handle.
                Intrinsics.checkNotNull(body);
                // The callback gets the body text when status is 200. Any other status and any
                // IOException both deliver "", so a caller cannot tell a failure from an empty
                // body.
                callback.invoke(body.string());
            } else {
                // The body is not read on this branch, so it is closed here to release the
                // connection; on the 200 branch body.string() reads and closes it.
                response.close();
                this.callback.invoke("");
            }
        } catch (IOException e) {
            // Catches failures from both execute and body.string(), so a read error after a 200
            // also ends in the empty-string callback.
            e.printStackTrace();
            this.callback.invoke("");
        }
        return Unit.INSTANCE;
    }

    public IpFetchJob(String url, Function1 callback, Continuation continuation) {
        // Arity 2 matches the Function2 interface (scope, continuation).
        super(2, continuation);
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new IpFetchJob(url, callback, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create ignores scope and rebinds only the continuation.
        IpFetchJob job = (IpFetchJob) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }
}
