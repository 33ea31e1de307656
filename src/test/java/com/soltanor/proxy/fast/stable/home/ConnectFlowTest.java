/*
 * Drives home's connect button from launch through VPN consent, the connect, the connected result
 * screen, the disconnect and its result screen. It also covers refused consent, home recreated
 * while connected, and connects that fail without usable servers. State is read from
 * ServiceHolder.INSTANCE.state, home's status text and the toasts Robolectric records. HomeFlow's
 * helpers launch, tap, wait and go back, and closeAll runs after each test.
 */
package com.soltanor.proxy.fast.stable.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.github.shadowsocks.bg.BaseService;
import com.soltanor.proxy.fast.stable.R;
import com.soltanor.proxy.fast.stable.host.Frames;
import com.soltanor.proxy.fast.stable.host.Screens;
import com.soltanor.proxy.fast.stable.persistence.Server;
import com.soltanor.proxy.fast.stable.ui.home.HomeActivity;
import com.soltanor.proxy.fast.stable.ui.home.HomeFragment;
import com.soltanor.proxy.fast.stable.ui.result.ResultActivity;
import com.soltanor.proxy.fast.stable.ui.scan.WifiScanActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import java.util.Arrays;

import app.ads.AppPrefs;
import com.github.shadowsocks.bg.ServiceHolder;

/** Home's connect button from the launcher: connect, disconnect, their result screens and refusals. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ConnectFlowTest {

    @Before
    public void frames() {
        Frames.deviceRate();
    }

    @After
    public void close() {
        HomeFlow.closeAll();
    }

    @Test
    public void connectThenDisconnectEndOnTheirResultScreens() throws Exception {
        // The server list is saved before home is launched.
        AppPrefs.saveServerList(HomeFlow.twoServers());
        ActivityController<HomeActivity> home = HomeFlow.launch(null);
        HomeActivity activity = home.get();
        assertEquals("Not connected", HomeFlow.status(activity));

        HomeFlow.tapConnect(activity);
        // await returns the consent intent home started; receiveResult then hands home the user's
        // answer as an activity result.
        Intent consent = HomeFlow.await(activity, 1);
        // From here prepare reports consent held, matching the OK that follows.
        ShadowVpnService.setPrepareResult(null);
        shadowOf(activity).receiveResult(consent, Activity.RESULT_OK, null);
        // 100 ms lets the status change to connecting before the connect completes.
        HomeFlow.idle(100);
        assertEquals("Connecting…", HomeFlow.status(activity));
        // While the VPN changes state, touches are swallowed and back does nothing.
        assertFalse(activity.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0)));
        assertEquals("VPN is working", ShadowToast.getTextOfLatestToast());
        // Back is called on the activity directly, and home stays open.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        ActivityController<ResultActivity> result = HomeFlow.openResult(home, "TYPE_CONN");
        assertEquals(BaseService.State.Connected, ServiceHolder.INSTANCE.state);
        assertEquals("Connected", HomeFlow.status(activity));
        assertTrue(Screens.show(result.get(), null).contains("Connected successfully"));
        // The button and icon show on the connect result; the disconnect result below hides both.
        assertEquals(View.VISIBLE, result.get().findViewById(R.id.tv_result_btn).getVisibility());
        assertEquals(View.VISIBLE, result.get().findViewById(R.id.btn_ic).getVisibility());
        // API 33+: the result screen asks for the notification permission.
        Intent ask = shadowOf(result.get()).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.getAction());
        // Its button offers the network test.
        result.get().findViewById(R.id.tv_result_btn).performClick();
        Intent test = shadowOf(result.get()).getNextStartedActivity();
        assertEquals(WifiScanActivity.class.getName(), test.getComponent().getClassName());
        assertEquals("TYPE_QUICK", test.getStringExtra("TYPE_FUNCTION"));
        // Granted before going back, so the permission is held for the rest of the test.
        shadowOf(result.get().getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // backToHome returns 2 from the connect result and something other than 2 from the
        // disconnect result below.
        assertEquals(2, HomeFlow.backToHome(result, home));
        assertEquals("Connected", HomeFlow.status(activity));

        // A tap while connected disconnects.
        HomeFlow.tapConnect(activity);
        HomeFlow.idle(100);
        assertEquals("Disconnecting…", HomeFlow.status(activity));
        result = HomeFlow.openResult(home, "TYPE_DISCO");
        HomeFlow.idle(1000);
        assertEquals(BaseService.State.Stopped, ServiceHolder.INSTANCE.state);
        // After the disconnect result is opened, home has started nothing more, so only one result
        // screen is opened.
        assertNull("one result screen only", shadowOf(activity).getNextStartedActivity());
        assertTrue(Screens.show(result.get(), null).contains("Disconnected"));
        assertEquals(View.GONE, result.get().findViewById(R.id.tv_result_btn).getVisibility());
        assertEquals(View.GONE, result.get().findViewById(R.id.btn_ic).getVisibility());
        assertNotEquals(2, HomeFlow.backToHome(result, home));
        assertEquals("Not connected", HomeFlow.status(activity));
    }

    @Test
    public void refusedConsentStartsNothing() {
        AppPrefs.saveServerList(HomeFlow.twoServers());
        ActivityController<HomeActivity> home = HomeFlow.launch(null);
        HomeFlow.tapConnect(home.get());
        Intent consent = HomeFlow.await(home.get(), 1);
        // RESULT_CANCELED stands for the user refusing consent.
        shadowOf(home.get()).receiveResult(consent, Activity.RESULT_CANCELED, null);
        // Three seconds let any delayed start happen before the test asserts that none did.
        HomeFlow.idle(3000);
        assertEquals("VPN permission denied", ShadowToast.getTextOfLatestToast());
        assertEquals(BaseService.State.Stopped, ServiceHolder.INSTANCE.state);
        assertEquals("Not connected", HomeFlow.status(home.get()));
        assertNull(shadowOf(home.get()).getNextStartedActivity());
    }

    @Test
    public void homeRecreatedWhileConnectedShowsTheConnection() {
        AppPrefs.saveServerList(HomeFlow.twoServers());
        ShadowVpnService.setPrepareResult(null);
        ActivityController<HomeActivity> home = HomeFlow.launch(null);
        HomeFlow.tapConnect(home.get());
        // Connected and back on home before the recreation.
        HomeFlow.backToHome(HomeFlow.openResult(home, "TYPE_CONN"), home);
        // The system recreates Home from its saved state (a rotation, a restored process).
        Bundle saved = new Bundle();
        // The state is saved, then home is destroyed and rebuilt from the same intent with that
        // bundle, as the system does.
        home.pause().saveInstanceState(saved).stop().destroy();
        HomeActivity again = HomeFlow.open(HomeActivity.class, home.getIntent(), saved).get();
        // The new page is bound to the running service: its state shows at once.
        assertEquals("Connected", HomeFlow.status(again));
        // The fragment manager restores saved fragments, so a count of HomeFragment instances
        // above one would mean home added another page on top of the restored one.
        long pages = again.getSupportFragmentManager().getFragments().stream().filter(page -> page instanceof HomeFragment).count();
        assertEquals("one home page", 1, pages);
    }

    /** Consent granted, a tap on connect: the connect fails, is told, and nothing else opens. */
    private static void assertConnectFails() {
        // Consent is preset, so the tap goes straight to the connect attempt. Three seconds later
        // the error toast, the stopped state, the status and the empty start queue all show the
        // failure.
        ShadowVpnService.setPrepareResult(null);
        ActivityController<HomeActivity> home = HomeFlow.launch(null);
        HomeFlow.tapConnect(home.get());
        HomeFlow.idle(3000);
        assertEquals("Connection error, please try again", ShadowToast.getTextOfLatestToast());
        assertEquals(BaseService.State.Stopped, ServiceHolder.INSTANCE.state);
        assertEquals("Not connected", HomeFlow.status(home.get()));
        assertNull(shadowOf(home.get()).getNextStartedActivity());
    }

    @Test
    public void withServersWithoutNamesTheConnectFails() {
        // The only server has an empty string in the position the test calls its name.
        AppPrefs.saveServerList(Arrays.asList(new Server(1, "us", "", "127.0.0.1", "pw1", 8388, "aes-256-gcm", 40L, true, false, 1)));
        assertConnectFails();
    }

    @Test
    public void withNoServerTheConnectFails() {
        // No server list is saved in this test before home is launched.
        assertConnectFails();
    }
}
