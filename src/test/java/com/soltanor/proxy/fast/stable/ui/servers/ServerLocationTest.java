/*
 * Robolectric tests of the server list screen on a fixed 360x640 dp screen. AppServers is started
 * with the three-server JSON below. The first test goes from Home to the list and back twice. It
 * checks Home's row text, the saved selection, the stored country code, and that the VPN
 * reconnects to each picked profile. The second test stops AppServers first and checks that a
 * failed load keeps the saved list and selection and releases the spinner and touches. After each
 * test, AppServers is stopped and the app process ended, so VPN state and static flags do not
 * carry into the next test.
 */
package com.soltanor.proxy.fast.stable.ui.servers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.shadowsocks.Core;
import com.github.shadowsocks.bg.BaseService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.soltanor.proxy.fast.stable.R;
import com.soltanor.proxy.fast.stable.host.AppProcess;
import com.soltanor.proxy.fast.stable.host.Frames;
import com.soltanor.proxy.fast.stable.host.Screens;
import com.soltanor.proxy.fast.stable.persistence.Server;
import com.soltanor.proxy.fast.stable.tools.ServerStatus;
import com.soltanor.proxy.fast.stable.ui.home.HomeActivity;
import com.soltanor.proxy.fast.stable.ui.home.HomeViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVpnService;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.ads.AppPrefs;
import com.github.shadowsocks.bg.ServiceHolder;
import backend.AppServers;

/** The server list: loaded from the app's API (the local stand-in), shown, chosen from Home. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ServerLocationTest {
    /**
     * Three entries with distinct hosts and ranks. The tests pick rows by adapter position: row 1
     * gives Tokyo and row 2 gives Paris.
     */
    private static final String SERVERS = "["
            + "{\"id\":1,\"icon\":\"us\",\"title\":\"Dallas\",\"host\":\"10.0.0.1\",\"pwd\":\"a\",\"port\":8388,\"method\":\"aes-256-gcm\",\"rank\":3},"
            + "{\"id\":2,\"icon\":\"jp\",\"title\":\"Tokyo\",\"host\":\"10.0.0.2\",\"pwd\":\"b\",\"port\":8388,\"method\":\"aes-256-gcm\",\"rank\":2},"
            + "{\"id\":3,\"icon\":\"fr\",\"title\":\"Paris\",\"host\":\"10.0.0.3\",\"pwd\":\"c\",\"port\":8388,\"method\":\"aes-256-gcm\",\"rank\":1}]";

    private AppServers servers;

    @Before
    public void start() throws Exception {
        Frames.deviceRate();
        // The list screen loads from this. The field lets a test set the country it answers with,
        // read what the app posted, or stop it early.
        servers = AppServers.start(SERVERS);
    }

    @After
    public void stop() {
        // AppServers is stopped first; AppProcess.end then stops the VPN service and resets the
        // app's static flags.
        servers.stop();
        AppProcess.end();
    }

    private static void until(BooleanSupplier done) {
        // The limit is 60 s of wall-clock time, not looper time. Each pass advances the main
        // looper by 100 ms, but loads on other threads need real time to finish, so only the wall
        // clock can bound the wait.
        long deadline = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Opens the list from Home's server row, picks a row and comes back; returns Home's row text. */
    private static String pick(HomeActivity home, int row) throws Exception {
        home.findViewById(R.id.sev_bar).performClick();
        // Runs the click's posted work so the started activity is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The list is started for a result. Its intent is reused below both to build the list and
        // to hand the result back to Home.
        ShadowActivity.IntentForResult open = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ServerLocationActivity.class.getName(), open.intent.getComponent().getClassName());
        ServerLocationActivity list = Robolectric.buildActivity(ServerLocationActivity.class, open.intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Waits until loading is not true (null also counts as done) and position 2 has a bound
        // view holder, so the rows to be tapped exist.
        until(() -> !Boolean.TRUE.equals(list.getViewModel().loading.getValue()) && rows.findViewHolderForAdapterPosition(2) != null);
        // A null name prints the texts without writing a PNG.
        List<String> texts = Screens.show(list, null);
        assertTrue(texts.toString(), texts.containsAll(List.of("Smart Connect", "Dallas", "Tokyo", "Paris")));
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.isFinishing());
        // The list finishes with result code 1. Robolectric does not pass it back to Home by
        // itself, so the test delivers the same intent and code by hand.
        assertEquals(1, shadowOf(list).getResultCode());
        shadowOf(home).receiveResult(open.intent, 1, null);
        shadowOf(Looper.getMainLooper()).idle();
        // Home's server row is read after the result has been handled. This is the text both calls
        // in the first test compare with the picked title.
        return ((TextView) home.findViewById(R.id.tv_servers)).getText().toString();
    }

    @Test
    public void pickedServerIsShownOnHomeAndReconnected() throws Exception {
        // The user has already given the VPN consent.
        ShadowVpnService.setPrepareResult(null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // One second of clock lets Home finish starting before its server row is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Set before the pick, so the list request is answered with JP.
        servers.country = "JP";
        assertEquals("Tokyo", pick(home, 1));
        assertEquals("Tokyo", AppPrefs.getSelectedServer().getTitle());
        // The country the API answered is kept and sent with the next request.
        assertEquals("JP", AppPrefs.getStringPref("country_code", ""));

        // The pick connects to Tokyo; picking Paris then stops the VPN and connects again, to Paris.
        until(() -> HomeViewModel.serverStatus.getValue() == ServerStatus.Connected);
        // The profile is named after the picked server's title.
        assertEquals("Tokyo", Core.INSTANCE.currentProfile().name);
        assertEquals("Paris", pick(home, 2));
        // Checked right after the pick, before until() moves the clock again, so it catches the
        // stop that comes before the reconnect.
        assertTrue(ServiceHolder.INSTANCE.state != BaseService.State.Connected);
        until(() -> ServiceHolder.INSTANCE.state == BaseService.State.Connected);
        assertEquals("Paris", ServiceHolder.INSTANCE.profile.name);
        // The second post to that host must carry the JP code kept from the list response.
        assertTrue(servers.postsTo("stats.example").get(1).body.contains("\"JP\""));
    }

    @Test
    public void unreachableServerKeepsTheListAndStopsTheSpinner() throws Exception {
        // Gson parses the same JSON into Server objects, and Paris is marked checked. The list is
        // saved as if from an earlier load, so the selection can only come from this saved list.
        List<Server> saved = new Gson().fromJson(SERVERS, TypeToken.getParameterized(List.class, Server.class).getType());
        saved.get(2).setChecked(true);
        AppPrefs.saveServerList(saved);
        // With AppServers stopped before the screen opens, every load fails.
        servers.stop();

        ServerLocationActivity list = Robolectric.buildActivity(ServerLocationActivity.class).setup().get();
        ServerViewModel model = list.getViewModel();
        // Waits until no load is running, so the next loadServers call starts from idle.
        until(() -> !Boolean.TRUE.equals(model.loading.getValue()));
        // Touches are refused while a load runs, taken again once it ends.
        model.loadServers();
        // One down event at (10,10) is reused for both checks. dispatchTouchEvent returns false
        // while touches are refused and true once they are handled again.
        MotionEvent down = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0);
        assertFalse(list.dispatchTouchEvent(down));
        until(() -> !Boolean.TRUE.equals(model.loading.getValue()));
        assertTrue(list.dispatchTouchEvent(down));

        // After the failed load the spinner is off, the adapter still holds all three saved
        // servers, and Paris, the checked one, is still the selected server.
        assertFalse(((SwipeRefreshLayout) list.findViewById(R.id.refresh_layout)).isRefreshing());
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Paris", AppPrefs.getSelectedServer().getTitle());
    }
}
