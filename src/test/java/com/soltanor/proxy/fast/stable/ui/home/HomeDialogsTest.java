/*
 * Robolectric tests of the two bus-driven dialogs on HomeActivity. The upgrade prompt is fed from
 * Remote Config values that the splash passes on. The confirm dialog is posted straight to the
 * bus. Before each test, frames run at device rate and a fresh FirebaseApp is set up; after it,
 * both bus keys and the Remote Config defaults are reset. The helpers move only the main looper's
 * clock: idle() advances it, await() polls a Task, and shown() lets pending fragment work commit
 * before looking for an added dialog.
 */
package com.soltanor.proxy.fast.stable.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.soltanor.proxy.fast.stable.R;
import com.soltanor.proxy.fast.stable.host.Frames;
import com.soltanor.proxy.fast.stable.persistence.UpgradeInfo;
import com.soltanor.proxy.fast.stable.ui.ConfirmDialog;
import com.soltanor.proxy.fast.stable.ui.UpgradeDialog;
import com.soltanor.proxy.fast.stable.ui.loading.LoadingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Map;

import bus.MessageBus;

/** The upgrade and "forbidden" prompts that Home shows from the bus. */
@RunWith(RobolectricTestRunner.class)
public class HomeDialogsTest {

    @Before
    public void host() {
        Frames.deviceRate();
        // Firebase keeps the JVM's first app, with that test's (since deleted) files: start it anew.
        FirebaseApp.clearInstancesForTest();
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
    }

    @After
    public void forget() {
        // The bus keeps its last value and Remote Config its defaults for later tests: clear both.
        MessageBus.get("key_upgrade").post(null);
        MessageBus.get("key_forbidden").post(null);
        await(FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults));
    }

    /**
     * Moves the main looper's clock and runs whatever falls due. No real time passes here, unlike
     * the sleeping idle in HomeFlow.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void await(Task<?> task) {
        // At most 200 polls of 50 ms of clock, about 10 s in all, each yielding the thread so
        // Firebase's background work can finish. If the task is still running at the end,
        // isSuccessful is false and the assertion fails.
        for (int i = 0; i < 200 && !task.isComplete(); i++) {
            idle(50);
            Thread.yield();
        }
        assertTrue(task.isSuccessful());
    }

    private static <T extends Fragment> T shown(HomeActivity home, Class<T> type) {
        // Half a second of clock lets a just-posted show or dismiss commit first. A fragment that
        // is found but no longer added counts as not shown, so after a dismissal this returns
        // null.
        idle(500);
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) return type.cast(fragment);
        }
        return null;
    }

    @Test
    public void newerVersionPromptsOnHome() {
        // Remote Config serves a newer version than the manifest's 161, with its text.
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        // Values set as defaults are what Remote Config returns when nothing has been fetched.
        // Awaiting the task makes sure they are in place before the splash is built.
        await(config.setDefaultsAsync(Map.of("upgrade_version", 162L,
                "upgrade_info", "{\"infoEn\":\"Faster servers\",\"isForce\":1}")));

        ActivityController<LoadingActivity> splash = Robolectric.buildActivity(LoadingActivity.class).setup();
        Intent next = null;
        // Gives the splash up to 25 seconds of clock, one second per step. The loop stops at the
        // first started intent, and Home is then built from that intent.
        for (int second = 0; second < 25 && next == null; second++) {
            idle(1000);
            next = shadowOf(splash.get()).getNextStartedActivity();
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        UpgradeDialog dialog = shown(home, UpgradeDialog.class);
        assertNotNull(dialog);
        // The dialog's text is the infoEn field of the upgrade_info JSON.
        assertEquals("Faster servers", ((TextView) dialog.requireView().findViewById(R.id.tv_upgrade_into)).getText().toString());

        // Update opens the store link and keeps the prompt.
        dialog.requireView().findViewById(R.id.btn_upgrade).performClick();
        // Robolectric only records the started intent; nothing is opened.
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(home.getString(R.string.url_store), store.getDataString());
        // isForce 1 lets the user close it.
        View close = dialog.requireView().findViewById(R.id.btn_close);
        assertEquals(View.VISIBLE, close.getVisibility());
        // Closing dismisses the dialog, so shown() finds no added UpgradeDialog afterwards.
        close.performClick();
        assertNull(shown(home, UpgradeDialog.class));

        // Any other isForce is a forced upgrade: no close, and back or an outside touch keep it.
        MessageBus.get("key_upgrade").post(new UpgradeInfo("Update now", 0));
        UpgradeDialog forced = shown(home, UpgradeDialog.class);
        assertEquals(View.GONE, forced.requireView().findViewById(R.id.btn_close).getVisibility());
        assertFalse(shadowOf(forced.requireDialog()).isCancelable());
    }

    @Test
    public void forbiddenMessageShowsUntilConfirmed() {
        // Built without an intent, Home starts directly. The half second lets its startup work
        // settle before the post.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(500);
        // Nothing in the app posts it (no source in the code): the test does.
        MessageBus.get("key_forbidden").post("Not available in your region");
        ConfirmDialog dialog = shown(home, ConfirmDialog.class);
        View view = dialog.requireView();
        assertEquals("Not available in your region", ((TextView) view.findViewById(R.id.tv_title)).getText().toString());
        // Only the right button is shown, labelled with forbidden_ok, and the dialog is not
        // cancelable, so confirming is the only way to close it.
        assertEquals(View.GONE, view.findViewById(R.id.btn_left).getVisibility());
        assertEquals(home.getString(R.string.forbidden_ok), ((TextView) view.findViewById(R.id.btn_right)).getText().toString());
        assertFalse(shadowOf(dialog.requireDialog()).isCancelable());

        // Clicking confirm dismisses the dialog.
        view.findViewById(R.id.btn_right).performClick();
        assertNull(shown(home, ConfirmDialog.class));
    }
}
