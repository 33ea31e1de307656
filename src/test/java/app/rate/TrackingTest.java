/*
 * Starts AppServers before each test and inspects the JSON bodies the app posts: the session event
 * at start-up, the install event built from a Play Store install referrer (sent exactly once),
 * paid ad events sent as one batch once the click limit is reached, and the plain log report.
 * Setup empties data_table off the main thread so stored-row counts start at zero, and teardown
 * stops the servers.
 */
package app.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import com.soltanor.proxy.fast.stable.database.RocketDataBase;
import com.soltanor.proxy.fast.stable.host.Frames;
import com.soltanor.proxy.fast.stable.tools.ParameterUtil;
import com.soltanor.proxy.fast.stable.ui.base.RocketApp;
import com.soltanor.proxy.fast.stable.ui.servers.ServerLocationActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;

import app.database.DataTable;
import app.startup.InstallReferrerJob;
import backend.AppServers;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** The reports to the app's servers (the local stand-in): session, install, ad revenue, log. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TrackingTest {
    /**
     * Used as a marker: sent(REFERRER) counts install posts by searching each body for this
     * string.
     */
    private static final String REFERRER = "utm_source=test&gclid=42";

    private AppServers servers;

    @Before
    public void start() throws Exception {
        Frames.deviceRate();
        servers = AppServers.start("[]");
        // Runs on a pool thread and waits with get(), because Room refuses queries on the main
        // thread.
        CompletableFuture.runAsync(() -> RocketDataBase.config.dataDao().deleteAll(rows())).get();
    }

    @After
    public void stop() {
        servers.stop();
    }

    /**
     * Polls the condition, advancing the main looper by 100 ms of simulated time between checks,
     * and fails after 30 s of wall-clock time.
     */
    private static void until(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The tracking posts received, each at the app's tracking URL. */
    private List<String> tracking() {
        List<String> bodies = new ArrayList<>();
        for (AppServers.Post post : servers.postsTo("sync.example")) {
            // Every tracking post must have gone to RequestManager's baseUrl, built here from the
            // post's host and path.
            assertEquals(RequestManager.getInstance().baseUrl, "https://" + post.host + post.path);
            bodies.add(post.body);
        }
        return bodies;
    }

    /** The keys of a JSON object (none for a batch). */
    private static List<String> keys(String body) {
        List<String> keys = new ArrayList<>();
        try {
            for (Iterator<String> it = new JSONObject(body).keys(); it.hasNext(); ) {
                keys.add(it.next());
            }
        } catch (JSONException e) {
            // A body that is not a JSON object, such as a batch array, yields no keys, so a batch
            // never matches the session's key list.
            return keys;
        }
        // Natural-order sort makes the key comparison independent of the order JSON iteration
        // returns.
        keys.sort(null);
        return keys;
    }

    private long sent(String part) {
        return tracking().stream().filter(body -> body.contains(part)).count();
    }

    /** The Play Store's install referrer service, as Robolectric's service binding answers it. */
    private static void playStore() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName service = new ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        PackageInfo store = new PackageInfo();
        store.packageName = service.getPackageName();
        store.versionCode = 80837300;
        shadowOf(app.getPackageManager()).installPackage(store);
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service, new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        // Binds the referrer intent to a stub whose c() answers every request with a bundle
        // carrying REFERRER and two timestamps.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(service), service,
                new IGetInstallReferrerService.Stub() {
                    @Override
                    public Bundle c(Bundle request) {
                        Bundle details = new Bundle();
                        details.putString("install_referrer", REFERRER);
                        details.putLong("referrer_click_timestamp_seconds", 1700000000L);
                        details.putLong("install_begin_timestamp_seconds", 1700000100L);
                        return details;
                    }
                });
    }

    @Test
    public void startSendsSessionEventAndInstallEventOnce() throws Exception {
        // The session event is recognised by its set of keys alone: the sorted keys of
        // generalField("sis", null) must equal a post's sorted keys.
        List<String> session = keys(ParameterUtil.INSTANCE.generalField("sis", null).toString());
        until(() -> tracking().stream().anyMatch(body -> keys(body).equals(session)));

        playStore();
        // The job runs twice and each run waits for a post carrying the referrer, yet the final
        // check allows exactly one, so the second run must not send again.
        for (int run = 0; run < 2; run++) {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> InstallReferrerJob.INSTANCE.run(continuation));
            until(() -> sent(REFERRER) > 0);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // A second install post would be on OkHttp's threads: wait until none is running.
        until(() -> RequestManager.getInstance().httpClient.dispatcher().runningCallsCount() == 0);
        assertEquals(1, sent(REFERRER));
    }

    /** Opens the server list, whose banner reports one paid event. */
    private static void showBanner() {
        Robolectric.buildActivity(ServerLocationActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The rows of data_table (Room refuses the main thread). */
    private static List<DataTable> rows() {
        return CompletableFuture.supplyAsync(() -> RocketDataBase.config.dataDao().getAll()).join();
    }

    private static int stored() {
        return rows().size();
    }

    @Test
    public void paidEventsGoInOneBatchAtTheLimitAndStayWhenThePostFails() throws Exception {
        // Servers are stopped first so posts fail. The loop shows limit - 1 banners, each storing
        // one row; with a limit of 5, for example, 4 rows are stored before the fifth banner tries
        // the batch.
        int limit = Integer.parseInt(RocketApp.clickLimit);
        servers.stop();
        for (int shown = 1; shown < limit; shown++) {
            showBanner();
            int count = shown;
            until(() -> stored() == count);
        }
        // The limit's batch could not be posted: its rows stay, marked as tried once.
        showBanner();
        until(() -> stored() == limit && rows().stream().allMatch(row -> row.times == 1));

        // After the restart one more banner brings the count to limit + 1 rows, which leave the
        // table together and arrive as a single array of limit + 1 events.
        servers = AppServers.start("[]");
        showBanner();
        until(() -> stored() == 0);
        until(() -> !tracking().isEmpty());
        assertEquals(1, tracking().size());
        JSONArray batch = new JSONArray(tracking().get(0));
        assertEquals(limit + 1, batch.length());
        // The last event carries the public IP at the banner's load and at its show.
        String last = batch.getJSONObject(limit).toString();
        // split with limit -1 keeps trailing empty pieces, so the number of pieces minus one is
        // exactly the number of matches, here two.
        assertEquals(last, 2, last.split("127\\.0\\.0\\.1", -1).length - 1);
    }

    @Test
    public void logReportIsPostedPlain() throws Exception {
        // Kind 5 is fed "ad-id" directly; the report must arrive at the path in url_log_report
        // with a body containing that id.
        new app.proxy.support.Function1ByKind(RuntimeEnvironment.getApplication(), 5).handleInput("ad-id");
        until(() -> !servers.postsTo("stats.example").isEmpty());
        AppServers.Post report = servers.postsTo("stats.example").get(0);
        assertEquals(RuntimeEnvironment.getApplication().getString(com.soltanor.proxy.fast.stable.R.string.url_log_report), report.path);
        assertTrue(report.body, new JSONObject(report.body).toString().contains("ad-id"));
    }
}
