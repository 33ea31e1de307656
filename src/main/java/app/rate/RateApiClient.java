package app.rate;

import android.content.Context;

import app.prefs.AppPrefs;
import app.util.AppGlobals;

import h3.b0_2;
import h3.c0_2;
import h3.d0_2;
import h3.f0_2;
import h3.h0_2;
import h3.j0_2;
import h3.l0_2;

import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import okhttp3.logging.HttpLoggingInterceptor$Level;

import org.json.JSONObject;

import x2.p_2;

/**
 * Each construction overwrites the static instance, so the client built last is the one reachable
 * through it.
 */
public final class RateApiClient {
    public static RateApiClient instance;
    public static final AppGlobals defaultScope = new AppGlobals(null, 14);
    public final Context baseContext;
    public volatile d0_2 httpClient;
    public final String baseUrl;
    public final b0_2 jsonMediaType;

    public RateApiClient(Context context) {
        baseContext = context;
        // If getExternalCacheDir returns null, this becomes the relative path "response".
        // RequestManager uses the same directory name, so both clients can share one cache
        // location.
        File cacheDir = new File(context.getExternalCacheDir(), "response");
        h3.h_2 cache = new h3.h_2(cacheDir);
        c0_2 builder = new c0_2();
        SSLSocketFactory factory = null;
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // The same trust manager type is passed to builder.a below, so the socket factory and
            // the trust checks use matching rules.
            sslContext.init(null, new TrustManager[]{new TrustAllManager(0)}, new SecureRandom());
            factory = sslContext.getSocketFactory();
        } catch (Exception ignored) {
            // a missing factory is caught by the null check below
        }
        q2.a_2.l(factory);
        builder.a(factory, new TrustAllManager(0));
        HostVerifier verifier = HostVerifier.RATE;
        q2.a_2.e(verifier, builder.s);
        builder.s = verifier;
        builder.w = i3.c_2.b();
        builder.x = i3.c_2.b();
        builder.y = i3.c_2.b();
        builder.v = i3.c_2.b();
        builder.k = cache;
        RequestInterceptor interceptor = new RequestInterceptor(0);
        builder.c.add(interceptor);
        u3.b_2 logging = new u3.b_2();
        HttpLoggingInterceptor$Level level = HttpLoggingInterceptor$Level.NONE;
        logging.b = level;
        builder.c.add(logging);
        builder.f = true;
        this.httpClient = new d0_2(builder);
        instance = this;
        baseUrl = "https://stats.example";
        jsonMediaType = b0_2.e.o("application/json;charset=utf-8");
    }

    /**
     * Posts a fixed three-field JSON body. The first field falls back to "999999" when
     * country_code is unset. The method returns the body text only when m is 200, and null for any
     * other status or an IOException. Other throwables propagate unchecked.
     */
    public final Object fetchRates() {
        try {
            // JSONObject.put declares JSONException, which is why the whole body is wrapped and
            // rethrown through sneakyThrow.
            JSONObject payload = new JSONObject();
            payload.put("jirtrgr", AppPrefs.getString("country_code", "999999")).put("evtepfti", "com.soltanor.proxy.fast.stable")
                    .put("eiruv", "1.6.1");
            String json = payload.toString();
            h0_2 requestBody = h0_2.a.d(json, jsonMediaType);
            f0_2 requestBuilder = new f0_2();
            requestBuilder.f(!p_2.L0("/eleneaa/uloeetnnh/", "http", false)
                    ? android.support.v4.media.e_2.r(new StringBuilder(), baseUrl, "/eleneaa/uloeetnnh/")
                    : "/eleneaa/uloeetnnh/");
            requestBuilder.c("POST", requestBody);
            l.a_2 request = requestBuilder.a();
            String result = null;
            // httpClient is read once here. Because the field is volatile, a replacement client is
            // seen by the next call, not by one already in progress.
            l3.j_2 call = new l3.j_2(httpClient, request, false);
            try {
                // execute() declares no IOException; this keeps the catch below legal
                if (false) {
                    throw (IOException) null;
                }
                j0_2 response = call.f();
                if (response.m == 200) {
                    l0_2 body = response.p;
                    q2.a_2.l(body);
                    result = body.n();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as those of JSONObject.put) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
