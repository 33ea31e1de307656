/*
 * Checks connections the app starts without a connect tap, and the first-run guide on home. It
 * uses HomeFlow to launch home, tap connect, wait for a started screen and open the result screen.
 * Each test first saves HomeFlow's two-server list. Afterwards it sets auto_config back to an
 * empty string and calls HomeFlow.closeAll, so one test's Remote Config value does not reach the
 * next. Remote Config is driven through its in-app defaults.
 */
package com.soltanor.proxy.fast.stable.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.github.shadowsocks.bg.BaseService;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.soltanor.proxy.fast.stable.host.Frames;
import com.soltanor.proxy.fast.stable.tools.GuideView;
import com.soltanor.proxy.fast.stable.ui.home.HomeActivity;
import com.soltanor.proxy.fast.stable.ui.result.ResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVpnService;

import java.util.Collections;

import app.ads.AppPrefs;
import com.github.shadowsocks.bg.ServiceHolder;

/** Connects the app makes by itself (notification, auto-connect setting) and the first-run guide. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AutoConnectTest {

    @Before
    public void frames() {
        Frames.deviceRate();
        AppPrefs.saveServerList(HomeFlow.twoServers());
    }

    @After
    public void close() throws Exception {
        // An empty string is a real value here: remoteConfig waits until getString returns exactly
        // it.
        remoteConfig("");
        HomeFlow.closeAll();
    }

    @Test
    public void backgroundDisconnectsAndTheNotificationReconnects() {
        // A null prepare result makes VpnService.prepare report consent already held, so no
        // consent screen is started.
        ShadowVpnService.setPrepareResult(null);
        // The permission is granted so the disconnect notification can be posted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        ActivityController<HomeActivity> home = HomeFlow.launch(null);
        HomeFlow.tapConnect(home.get());
        ActivityController<ResultActivity> result = HomeFlow.openResult(home, "TYPE_CONN");
        // The app goes to the background while connected: after showIntervalSeconds it disconnects.
        result.pause().stop();
        // Still connected at 59 s and stopped at 61 s of background looper time, which puts the
        // cut-off between the two.
        HomeFlow.idle(59_000);
        assertEquals(BaseService.State.Connected, ServiceHolder.INSTANCE.state);
        HomeFlow.idle(2_000);
        assertEquals(BaseService.State.Stopped, ServiceHolder.INSTANCE.state);
        // The first background disconnect sets dis_times to 1.
        assertEquals(Integer.valueOf(1), AppPrefs.getIntPref("dis_times"));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getNotification(1111);
        assertNotNull(notification);

        HomeFlow.closeScreens();
        // getSavedIntent gives the intent the notification's PendingIntent would send, so
        // launching with it stands for a tap.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        home = HomeFlow.launch(tap);
        assertNull("the splash cancels it", shadowOf(notifications).getNotification(1111));
        HomeFlow.openResult(home, "TYPE_CONN");
        // Reaching the connected result shows that the launch from the notification connected
        // without a tap on connect.
        assertEquals(BaseService.State.Connected, ServiceHolder.INSTANCE.state);
    }

    @Test
    public void autoConnectTapsConnectAfterTs() throws Exception {
        remoteConfig("{\"refer\":\"on\",\"ts\":\"4\"}");
        ShadowVpnService.setPrepareResult(null);
        ActivityController<HomeActivity> home = HomeFlow.launch(null);
        // With refer on and ts at 4, home is still not connected after 2 s; the connect and its
        // result screen come later.
        HomeFlow.idle(2000);
        assertEquals("Not connected", HomeFlow.status(home.get()));
        HomeFlow.openResult(home, "TYPE_CONN");
    }

    @Test
    public void autoConnectWaitsForConsent() throws Exception {
        // Consent is not preset in this test, so a connect would need the consent screen.
        remoteConfig("{\"refer\":\"on\",\"ts\":\"1\"}");
        ActivityController<HomeActivity> home = HomeFlow.launch(null);
        HomeFlow.idle(3000);
        // await finds no started screen, and the service stays stopped, so auto-connect did not
        // ask for consent or connect.
        assertNull("no consent screen", HomeFlow.await(home.get(), 1));
        assertEquals(BaseService.State.Stopped, ServiceHolder.INSTANCE.state);
    }

    @Test
    public void guideShowsOnTheFirstHomeOnly() {
        ActivityController<HomeActivity> home = HomeFlow.launch(null);
        GuideView guide = guide(home.get());
        assertNotNull("first Home shows the guide", guide);
        // Tapping the guide stores FIRST_GUIDE as 1, removes the guide, and passes the tap on to
        // connect, which asks for consent.
        guide.performClick();
        assertEquals(Integer.valueOf(1), AppPrefs.getIntPref("FIRST_GUIDE"));
        assertNull(guide(home.get()));
        assertNotNull("the tap connects: consent is asked", HomeFlow.await(home.get(), 1));
        HomeFlow.closeScreens();

        // The second launch finds FIRST_GUIDE already set and adds no guide.
        home = HomeFlow.launch(null);
        assertNull(guide(home.get()));
    }

    private static GuideView guide(HomeActivity home) {
        // Only direct children of the decor view are searched, which is where the guide sits.
        ViewGroup decor = (ViewGroup) home.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            View child = decor.getChildAt(i);
            if (child instanceof GuideView) {
                return (GuideView) child;
            }
        }
        return null;
    }

    /** The auto-connect setting as Remote Config would hand it (its defaults stand in for a fetch). */
    private static void remoteConfig(String json) throws Exception {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        // setDefaultsAsync applies its value on a background task. The loop sets it again and
        // sleeps 100 ms until getString returns it, for up to 50 tries, about 5 s, and then
        // asserts that it took.
        for (int i = 0; i < 50 && !json.equals(config.getString("auto_config")); i++) {
            config.setDefaultsAsync(Collections.singletonMap("auto_config", json));
            Thread.sleep(100);
        }
        assertEquals(json, config.getString("auto_config"));
    }
}
