package app.rate;

import android.content.Context;

import app.config.ClientInfo;
import app.coroutines.JobErrorHandler;
import app.util.AppGlobals;

import e3.p_2;

import h3.c0_2;
import h3.d0_2;

import java.io.File;
import java.security.SecureRandom;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import okhttp3.logging.HttpLoggingInterceptor$Level;

import z2.d1_2;
import z2.l0_2;
import z2.m1_2;
import z2.w1_2;

/**
 * Same client setup as RateApiClient, but with trust manager mode 1, the REQUEST verifier and
 * interceptor mode 1. Each construction overwrites the static instance.
 */
public final class RequestManager {
    public static RequestManager instance;
    public static final AppGlobals sharedScope = new AppGlobals(null, 15);
    public w1_2 activeJob;
    /**
     * Built once per instance from ClientInfo.literate and ClientInfo.baritone as they stand at
     * construction. Later changes to them do not reach this URL.
     */
    public final String baseUrl = android.support.v4.media.e_2.t("https://sync.example/embattle/hegemony/pariah?coconut=1.6.1&literate=")
            .append(ClientInfo.literate).append("&baritone=").append(ClientInfo.baritone).toString();
    public volatile d0_2 httpClient;

    public RequestManager(Context context) {
        File cacheDir = new File(context.getExternalCacheDir(), "response");
        h3.h_2 cache = new h3.h_2(cacheDir);
        c0_2 builder = new c0_2();
        SSLSocketFactory factory = null;
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{new TrustAllManager(1)}, new SecureRandom());
            factory = sslContext.getSocketFactory();
        } catch (Exception ignored) {
            // a missing factory is caught by the null check below
        }
        q2.a_2.l(factory);
        builder.a(factory, new TrustAllManager(1));
        HostVerifier verifier = HostVerifier.REQUEST;
        q2.a_2.e(verifier, builder.s);
        builder.s = verifier;
        builder.w = i3.c_2.b();
        builder.x = i3.c_2.b();
        builder.y = i3.c_2.b();
        builder.v = i3.c_2.b();
        builder.k = cache;
        RequestInterceptor interceptor = new RequestInterceptor(1);
        builder.c.add(interceptor);
        u3.b_2 logging = new u3.b_2();
        HttpLoggingInterceptor$Level level = HttpLoggingInterceptor$Level.NONE;
        logging.b = level;
        builder.c.add(logging);
        builder.f = true;
        this.httpClient = new d0_2(builder);
        instance = this;
    }

    public final void fetchPublicIp(p2.l_2 callback) {
        // Uses its own client inside IpFetchJob. The callback receives "" on any failure.
        o2.a_2.t(q2.a_2.b(l0_2.c), null, new IpFetchJob("https://ifconfig.me/ip", callback, null), 3);
    }

    /**
     * activeJob holds only the latest job from syncRecords or sendMessage. Starting another
     * replaces the reference without touching the earlier job.
     */
    public final void syncRecords(List para) {
        d1_2 job = o2.a_2.t(q2.a_2.b(l0_2.c.plus(o2.a_2.b()).plus(new JobErrorHandler(2))), null,
                new TbaBatchUploader(para, this, null), 3);
        activeJob = (w1_2) job;
        ((m1_2) job).start();
    }

    public final void sendMessage(String para) {
        // Differs from syncRecords only in its base context, its JobErrorHandler code and its
        // uploader.
        d1_2 job = o2.a_2.t(q2.a_2.b(p_2.a.plus(o2.a_2.b()).plus(new JobErrorHandler(3))), null,
                new TbaJsonUploader(para, this, null), 3);
        activeJob = (w1_2) job;
        ((m1_2) job).start();
    }
}
