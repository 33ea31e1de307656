package app.rate;

import android.content.Context;

import app.ads.AppPrefs;
import kotlin.jvm.internal.Intrinsics;
import com.soltanor.proxy.fast.stable.ui.base.RocketApp;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import java.util.concurrent.TimeUnit;

import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

import kotlin.text.StringsKt;

/**
 * Each construction overwrites the static instance, so the client built last is the one reachable
 * through it.
 */
public final class RateApiClient {
    public static RateApiClient instance;
    public final Context baseContext;
    public volatile OkHttpClient httpClient;
    public final String baseUrl;
    public final MediaType jsonMediaType;

    /** The one client, built on first use. */
    public static synchronized RateApiClient get() {
        if (instance == null) {
            new RateApiClient(RocketApp.instance);
        }
        return instance;
    }

    public RateApiClient(Context context) {
        baseContext = context;
        // If getExternalCacheDir returns null, this becomes the relative path "response".
        // RequestManager uses the same directory name, so both clients can share one cache
        // location.
        File cacheDir = new File(context.getExternalCacheDir(), "response");
        Cache cache = new Cache(cacheDir, 10L * 1024 * 1024);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        SSLSocketFactory factory = null;
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // The same trust manager type is passed to builder.sslSocketFactory below, so the socket factory and
            // the trust checks use matching rules.
            sslContext.init(null, new TrustManager[]{new PlatformTrustManager(0)}, new SecureRandom());
            factory = sslContext.getSocketFactory();
        } catch (Exception ignored) {
            // a missing factory is caught by the null check below
        }
        Intrinsics.checkNotNull(factory);
        builder.sslSocketFactory(factory, new PlatformTrustManager(0));
        PlatformHostnameVerifier verifier = PlatformHostnameVerifier.RATE_API;
        builder.hostnameVerifier(verifier);
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(10, TimeUnit.SECONDS);
        builder.callTimeout(0, TimeUnit.SECONDS);
        builder.cache(cache);
        EncryptingInterceptor interceptor = new EncryptingInterceptor(0);
        builder.addInterceptor(interceptor);
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.NONE;
        logging.setLevel(level);
        builder.addInterceptor(logging);
        builder.retryOnConnectionFailure(true);
        this.httpClient = builder.build();
        instance = this;
        baseUrl = "https://stats.example";
        jsonMediaType = MediaType.get("application/json;charset=utf-8");
    }

    /**
     * Asks the app's API for the server list (a JSON array of Server records).
     * Posts a fixed three-field JSON body. The first field falls back to "999999" when
     * country_code is unset. The method returns the body text only when status is 200, and null for any
     * other status or an IOException. Other throwables propagate unchecked.
     */
    public final Object fetchServers() {
        try {
            // JSONObject.put declares JSONException, which is why the whole body is wrapped and
            // rethrown through sneakyThrow.
            JSONObject payload = new JSONObject();
            payload.put("jirtrgr", AppPrefs.getStringPref("country_code", "999999")).put("evtepfti", "com.soltanor.proxy.fast.stable")
                    .put("eiruv", "1.6.1");
            String json = payload.toString();
            RequestBody requestBody = RequestBody.create(json, jsonMediaType);
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(!StringsKt.startsWith("/eleneaa/uloeetnnh/", "http", false)
                    ? new StringBuilder().append(baseUrl).append("/eleneaa/uloeetnnh/").toString()
                    : "/eleneaa/uloeetnnh/");
            requestBuilder.method("POST", requestBody);
            Request request = requestBuilder.build();
            String result = null;
            // httpClient is read once here. Because the field is volatile, a replacement client is
            // seen by the next call, not by one already in progress.
            Call call = httpClient.newCall(request);
            try {
                Response response = call.execute();
                if (response.code() == 200) {
                    ResponseBody body = response.body();
                    Intrinsics.checkNotNull(body);
                    result = body.string();
                }
                response.close();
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
