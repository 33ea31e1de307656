package com.soltanor.proxy.fast.stable.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;

import com.soltanor.proxy.fast.stable.R;
import com.soltanor.proxy.fast.stable.host.AppProcess;
import com.soltanor.proxy.fast.stable.persistence.Server;
import com.soltanor.proxy.fast.stable.ui.home.HomeActivity;
import com.soltanor.proxy.fast.stable.ui.loading.LoadingActivity;
import com.soltanor.proxy.fast.stable.ui.result.ResultActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The steps the home flow tests share: servers, the launcher to Home, the screens that follow. */
final class HomeFlow {
    private static final List<ActivityController<? extends ComponentActivity>> OPEN = new ArrayList<>();

    private HomeFlow() {
    }

    static <T extends ComponentActivity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        OPEN.add(controller);
        return controller.setup();
    }

    /** The activity as the system recreates it from its saved state. */
    static <T extends ComponentActivity> ActivityController<T> open(Class<T> type, Intent intent, Bundle saved) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        OPEN.add(controller);
        return controller.setup(saved);
    }

    /** The last opened activity that is neither finishing nor destroyed. */
    static Activity top() {
        for (int i = OPEN.size() - 1; i >= 0; i--) {
            Activity activity = OPEN.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }

    /** Closes every screen the test opened. */
    static void closeScreens() {
        for (ActivityController<? extends ComponentActivity> controller : OPEN) {
            Lifecycle.State state = controller.get().getLifecycle().getCurrentState();
            if (state.isAtLeast(Lifecycle.State.RESUMED)) {
                controller.pause();
            }
            if (state.isAtLeast(Lifecycle.State.STARTED)) {
                controller.stop();
            }
            if (state != Lifecycle.State.DESTROYED) {
                controller.destroy();
            }
        }
        OPEN.clear();
    }

    /** Ends the app as a process death would: screens closed, then the process (host/AppProcess). */
    static void closeAll() {
        closeScreens();
        AppProcess.end();
    }

    static List<Server> twoServers() {
        return Arrays.asList(
                new Server(1, "us", "United States", "127.0.0.1", "pw1", 8388, "aes-256-gcm", 40L, true, false, 1),
                new Server(2, "de", "Germany", "127.0.0.2", "pw2", 8389, "aes-256-gcm", 60L, true, false, 2));
    }

    /** The launcher's splash (with the given intent, or as the launcher starts it) through to Home. */
    static ActivityController<HomeActivity> launch(Intent intent) {
        ActivityController<LoadingActivity> splash = open(LoadingActivity.class, intent);
        Intent next = await(splash.get(), 25);
        assertNotNull("the splash opened nothing", next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        splash.pause().stop().destroy();
        ActivityController<HomeActivity> home = open(HomeActivity.class, next);
        idle(1000);
        return home;
    }

    /** The next screen started (by any activity of the app), waiting up to the given seconds. */
    static Intent await(Activity from, int seconds) {
        for (int step = 0; step < seconds * 10; step++) {
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            idle(100);
        }
        return null;
    }

    /** Home opens the result screen: Home is covered, the result is shown. */
    static ActivityController<ResultActivity> openResult(ActivityController<HomeActivity> home, String type) {
        Intent result = await(home.get(), 30);
        assertNotNull("no result screen", result);
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(type, result.getStringExtra("TYPE_FUNCTION"));
        home.pause().stop();
        ActivityController<ResultActivity> screen = open(ResultActivity.class, result);
        idle(500);
        return screen;
    }

    /** Back on the result screen; Home gets its result and is shown again. Returns the result code. */
    static int backToHome(ActivityController<ResultActivity> screen, ActivityController<HomeActivity> home) {
        screen.get().getOnBackPressedDispatcher().onBackPressed();
        idle(500);
        assertEquals(true, screen.get().isFinishing());
        int code = shadowOf(screen.get()).getResultCode();
        screen.pause().stop().destroy();
        home.restart();
        shadowOf(home.get()).receiveResult(screen.getIntent(), code, null);
        home.resume();
        idle(1000);
        return code;
    }

    /**
     * Moves the clock on in steps of 100 ms, each with 10 ms of real time: delays under
     * launchWhenResumed run on kotlinx's own timer thread, in real time.
     */
    static void idle(long millis) {
        for (long done = 0; done < millis; done += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, millis - done)));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    static String status(HomeActivity home) {
        return ((TextView) home.findViewById(R.id.rocket_status)).getText().toString();
    }

    static void tapConnect(HomeActivity home) {
        home.findViewById(R.id.rocket_go).performClick();
    }
}
