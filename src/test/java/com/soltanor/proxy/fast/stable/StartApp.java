/*
 * Runs the app's launch path under Robolectric with the real application class. A local server
 * started before each test serves the server list. The splash screen is built and the main looper
 * is advanced until it starts home, whose texts are then checked. After each test it waits for
 * OkHttp calls still in progress before stopping the server. drawScreens repeats both screens
 * under native graphics so Screens.show can draw them.
 */
package com.soltanor.proxy.fast.stable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.ads.AppPrefs;

import com.soltanor.proxy.fast.stable.host.Frames;
import com.soltanor.proxy.fast.stable.host.Screens;
import com.soltanor.proxy.fast.stable.ui.base.RocketApp;
import com.soltanor.proxy.fast.stable.ui.home.HomeActivity;
import com.soltanor.proxy.fast.stable.ui.loading.LoadingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;

import backend.AppServers;

/**
 * Starts the app as a user does: the launcher's splash with the real application, then home. Each
 * screen reached is printed and drawn to target/screens/. The app's servers are the stand-in
 * (stubs/backend), serving the server list in stubs/backend/servers.json.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * One server per test, created in start and stopped in stop.
     */
    private AppServers servers;

    @Before
    public void start() throws Exception {
        Frames.deviceRate();
        // The path is relative to the working directory, so the test must run from the directory
        // that holds stubs/.
        servers = AppServers.start(Files.readString(Path.of("stubs/backend/servers.json")));
    }

    /** The app's calls still on their way (its IP lookups run on IO threads) are answered first. */
    @After
    public void stop() throws Exception {
        long deadline = System.currentTimeMillis() + 10_000;
        // The sleep of 50 ms is the loop's update step. Five quiet checks in a row, about 250 ms,
        // end the wait, and any busy check resets the count to zero. The deadline caps the wait at
        // 10 s of real time.
        for (int quiet = 0; quiet < 5 && System.currentTimeMillis() < deadline; Thread.sleep(50)) {
            quiet = callsOnTheirWay() ? 0 : quiet + 1;
        }
        servers.stop();
    }

    private static boolean callsOnTheirWay() {
        // A call counts as in progress when any live thread's stack has a frame whose class name
        // starts with OkHttp's RealCall; the prefix match also covers its nested classes.
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().startsWith("okhttp3.internal.connection.RealCall")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void splashGoesToHome() throws Exception {
        assertTrue(org.robolectric.RuntimeEnvironment.getApplication() instanceof RocketApp);
        // a day since the counters were last reset: the splash clears them
        RocketApp.instance.getSharedPreferences("ro_times", 0).edit().putInt("show_x", 3).commit();
        // 86,400,000 ms is one day, so one millisecond more puts the last reset just past a day
        // back.
        AppPrefs.putLongPref("next_time", System.currentTimeMillis() - 86400001L);
        ActivityController<LoadingActivity> splash = Robolectric.buildActivity(LoadingActivity.class).setup();
        Screens.show(splash.get(), null);
        // Checked straight after setup, so the splash empties the counter file during its
        // start-up, before any looper time passes.
        assertTrue(RocketApp.instance.getSharedPreferences("ro_times", 0).getAll().isEmpty());
        splash.get().getOnBackPressedDispatcher().onBackPressed();
        assertFalse("back on the splash does nothing", splash.get().isFinishing());
        Intent next = null;
        // Polls up to 25 s of looper time, one second per step. If home is never started, next
        // stays null and the next assertion fails with a NullPointerException.
        for (int second = 0; second < 25 && next == null; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            next = shadowOf(splash.get()).getNextStartedActivity();
        }
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        // Home is built from the splash's own intent so any extras the splash set reach it.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        List<String> texts = Screens.show(home.get(), null);
        // The assertion message lists every text found, which shows what home held when the string
        // is missing.
        assertTrue(texts.toString(), texts.contains(home.get().getString(2131886461)));
    }

    /** The screens as they are drawn (native graphics; the flow above runs without them, fast). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void drawScreens() throws Exception {
        ActivityController<LoadingActivity> splash = Robolectric.buildActivity(LoadingActivity.class).setup();
        // Half a second of looper time lets each screen's first posted work run before it is
        // drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Screens.show(splash.get(), "1-splash");
        // Home is built without the splash's intent here, since only its look is wanted.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Screens.show(home.get(), "2-home");
    }
}
