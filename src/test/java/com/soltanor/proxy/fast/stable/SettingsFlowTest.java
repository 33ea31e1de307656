/*
 * Drives the home menu through Robolectric. Home's menu button starts the settings screen, whose
 * items are clicked to check the share chooser, the items that start nothing, the privacy policy
 * screen and the ways back. Each activity is built by hand from the intent the previous screen
 * started. The main looper is advanced in fake time so delayed work can run. idle and next are
 * static so other flow tests reuse them.
 */
package com.soltanor.proxy.fast.stable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.soltanor.proxy.fast.stable.host.Frames;
import com.soltanor.proxy.fast.stable.host.Screens;
import com.soltanor.proxy.fast.stable.ui.AgreementActivity;
import com.soltanor.proxy.fast.stable.ui.SetActivity;
import com.soltanor.proxy.fast.stable.ui.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

/** Home's menu: settings, share, the privacy policy, and the ways back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsFlowTest {

    @Before
    public void frames() {
        Frames.deviceRate();
    }

    static void idle(long millis) {
        // idleFor runs the main-looper tasks due within the span and moves the looper clock
        // forward; no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The next screen the activity starts, within a few seconds (ad chances run first). */
    static Intent next(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Polls up to 10 times with 500 ms of looper time between tries, so a screen started up to
        // 5 s late is caught. It returns null if nothing started, and callers then fail on a
        // NullPointerException.
        for (int i = 0; i < 10 && next == null; i++) {
            idle(500);
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void menuSharesShowsPolicyAndLeaves() throws Exception {
        // setup runs create, start, postCreate, resume and visible, so the activity is live before
        // any click.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Two seconds of looper time let home's posted startup work finish before the menu is
        // tapped.
        idle(2000);
        home.findViewById(R.id.btn_menu).performClick();
        Intent toSet = next(home);
        assertEquals(SetActivity.class.getName(), toSet.getComponent().getClassName());
        // Robolectric records started intents but does not open them, so the test builds
        // SetActivity from the captured intent to give it the same extras.
        SetActivity set = Robolectric.buildActivity(SetActivity.class, toSet).setup().get();
        idle(1000);
        Screens.show(set, null);

        set.findViewById(R.id.menu_share).performClick();
        // The chooser must be started at once, with no looper time in between.
        Intent chooser = shadowOf(set).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent under EXTRA_INTENT; subject and text live on
        // that inner intent.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(set.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(set.getString(2131886477), share.getStringExtra(Intent.EXTRA_TEXT));

        // Rate, FAQ and about do nothing.
        set.findViewById(R.id.menu_rate).performClick();
        set.findViewById(R.id.menu_faq).performClick();
        set.findViewById(R.id.menu_about_us).performClick();
        idle(500);
        // getNextStartedActivity pops the recorded queue, so null here means none of the three
        // clicks started anything after the chooser was taken.
        assertEquals(null, shadowOf(set).getNextStartedActivity());
        assertTrue(!set.isFinishing());

        set.findViewById(R.id.menu_privacy).performClick();
        Intent toPolicy = next(set);
        assertEquals(AgreementActivity.class.getName(), toPolicy.getComponent().getClassName());
        // Settings finishes itself as it opens the policy, so back on the policy does not return
        // to it.
        assertTrue(set.isFinishing());
        AgreementActivity policy = Robolectric.buildActivity(AgreementActivity.class, toPolicy).setup().get();
        List<String> texts = Screens.show(policy, null);
        assertTrue(texts.toString(), texts.toString().contains("VPN") && texts.toString().contains("Ads"));
        // Back goes through the dispatcher so the activity's registered callbacks run as they
        // would for a system back.
        policy.getOnBackPressedDispatcher().onBackPressed();
        idle(1000);
        assertTrue(policy.isFinishing());

        // Back on a second visit leaves the settings through the page-out ad chance.
        home.findViewById(R.id.btn_menu).performClick();
        // A fresh SetActivity from home's second start, so back is tested on a screen that has not
        // opened the policy.
        SetActivity again = Robolectric.buildActivity(SetActivity.class, next(home)).setup().get();
        again.getOnBackPressedDispatcher().onBackPressed();
        idle(1000);
        assertTrue(again.isFinishing());
    }
}
