package app.rate;

import h3.c0_2;
import h3.d0_2;
import h3.f0_2;
import h3.j0_2;
import h3.l0_2;

import java.io.IOException;

import p2.p_2;

/**
 * Coroutine step that GETs url with a client built from a fresh builder. None of the TLS, cache or
 * interceptor setup from RequestManager or RateApiClient applies to it.
 */
public final class IpFetchJob extends j2.h_2 implements p_2 {
    public final String url;
    public final p2.l_2 callback;

    @Override
    public final Object invokeSuspend(Object result) {
        u0.b_2.Q(result);
        f0_2 requestBuilder = new f0_2();
        requestBuilder.f(url);
        requestBuilder.c("GET", null);
        l.a_2 request = requestBuilder.a();
        c0_2 builder = new c0_2();
        h3.j_2 call = new d0_2(builder).a(request);
        try {
            // execute() declares no IOException; this keeps the catch below legal
            if (false) {
                throw (IOException) null;
            }
            j0_2 response = ((l3.j_2) call).f();
            if (response.m == 200) {
                p2.l_2 callback = this.callback;
                l0_2 body = response.p;
                q2.a_2.l(body);
                // The callback gets the body text when m is 200. Any other status and any
                // IOException both deliver "", so a caller cannot tell a failure from an empty
                // body.
                callback.invoke(body.n());
            } else {
                this.callback.invoke("");
            }
        } catch (IOException e) {
            e.printStackTrace();
            this.callback.invoke("");
        }
        return d2.k_2.a;
    }

    public IpFetchJob(String url, p2.l_2 callback, h2.f_2 continuation) {
        super(2, continuation);
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final h2.f_2 create(Object value, h2.f_2 continuation) {
        return new IpFetchJob(url, callback, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a new job through create and runs its body inline, always returning the unit
        // value.
        IpFetchJob job = (IpFetchJob) create(scope, (h2.f_2) continuation);
        d2.k_2 unit = d2.k_2.a;
        job.invokeSuspend(unit);
        return unit;
    }
}
