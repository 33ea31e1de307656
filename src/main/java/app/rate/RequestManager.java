/*
 * Holds a shared OkHttpClient and launches background work: a public-IP lookup and two upload
 * paths. getInstance builds the manager lazily from the application context. The constructor
 * stores itself into instance, which is why getInstance discards the result of new. syncRecords
 * and sendMessage each launch a job in a fresh scope with a supervisor job and an error-handler
 * element. Each hands the work to an uploader that receives this manager and records the job in
 * activeJob.
 */
package app.rate;

import android.content.Context;

import app.config.ClientInfo;
import app.coroutines.JobErrorHandler;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScopeKt;
import com.soltanor.proxy.fast.stable.ui.base.RocketApp;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;


import okhttp3.Cache;
import okhttp3.OkHttpClient;

import java.io.File;
import java.security.SecureRandom;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import java.util.concurrent.TimeUnit;

import okhttp3.logging.HttpLoggingInterceptor;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.SupervisorKt;


/**
 * Same client setup as RateApiClient, but with trust manager mode 1, the REQUEST_MANAGER verifier and
 * interceptor mode 1. Each construction overwrites the static instance.
 */
public final class RequestManager {
    public static RequestManager instance;
    /**
     * Holds only the job from the most recent syncRecords or sendMessage call; an earlier job is
     * overwritten, not cancelled.
     */
    public Job activeJob;
    /**
     * Built once per instance from the ClientInfo values current at construction; later changes to
     * those values do not reach this URL.
     */
    public final String baseUrl = new StringBuilder("https://sync.example/embattle/hegemony/pariah?coconut=1.6.1&literate=")
            .append(ClientInfo.literate).append("&baritone=").append(ClientInfo.baritone).toString();
    /**
     * Volatile, so other threads reading the field see the client assigned in the constructor.
     */
    public volatile OkHttpClient httpClient;

    /** The one manager, built on first use. */
    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            // The new object is not assigned here because the constructor itself sets instance.
            new RequestManager(RocketApp.instance);
        }
        return instance;
    }

    public RequestManager(Context context) {
        File cacheDir = new File(context.getExternalCacheDir(), "response");
        // Limits the response cache to 10 × 1024 × 1024 = 10,485,760 bytes.
        Cache cache = new Cache(cacheDir, 10L * 1024 * 1024);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        SSLSocketFactory factory = null;
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{new PlatformTrustManager(1)}, new SecureRandom());
            factory = sslContext.getSocketFactory();
        } catch (Exception ignored) {
            // a missing factory is caught by the null check below
        }
        // If getInstance or init threw, factory is still null and this throws
        // NullPointerException, so construction fails instead of going on without the socket
        // factory.
        Intrinsics.checkNotNull(factory);
        builder.sslSocketFactory(factory, new PlatformTrustManager(1));
        PlatformHostnameVerifier verifier = PlatformHostnameVerifier.REQUEST_MANAGER;
        builder.hostnameVerifier(verifier);
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(10, TimeUnit.SECONDS);
        // Zero disables the overall call timeout; connect, read and write are still each limited
        // to 10 seconds.
        builder.callTimeout(0, TimeUnit.SECONDS);
        builder.cache(cache);
        EncryptingInterceptor interceptor = new EncryptingInterceptor(1);
        // Application interceptors run in the order they are added, so EncryptingInterceptor sees
        // each request before the logging interceptor, which logs nothing at level NONE.
        builder.addInterceptor(interceptor);
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.NONE;
        logging.setLevel(level);
        builder.addInterceptor(logging);
        builder.retryOnConnectionFailure(true);
        this.httpClient = builder.build();
        instance = this;
    }

    public final void fetchPublicIp(Function1 callback) {
        // The IP lookup blocks in execute, hence the IO dispatcher. This job is neither stored in
        // activeJob nor cancellable from this class.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new IpFetchJob("https://ifconfig.me/ip", callback, null));
    }

    public final void syncRecords(List records) {
        Job job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)).plus(new JobErrorHandler(2))), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new TbaBatchUploader(records, this).upload((CoroutineScope) scope, (Continuation) continuation));
        activeJob = job;
        // launch with CoroutineStart.DEFAULT has already scheduled the job, so this start() call
        // has no further effect.
        job.start();
    }

    public final void sendMessage(String json) {
        // Unlike syncRecords, this uses the Main dispatcher, so the uploader starts on the main
        // thread unless it switches context itself.
        Job job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(SupervisorKt.SupervisorJob(null)).plus(new JobErrorHandler(3))), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new TbaJsonUploader(json, this).upload((CoroutineScope) scope, (Continuation) continuation));
        activeJob = job;
        job.start();
    }
}
