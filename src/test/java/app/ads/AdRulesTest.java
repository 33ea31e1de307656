/*
 * Loads one placement into both an AdPlacement and a NativeAdSlot and checks whether each ends up
 * holding an ad, under daily show and click caps, the show mode ("on", "refer" or "off") and a
 * list of unit ids tried in turn. Two further tests show two interstitials back to back and feed a
 * failed show to InterstitialCallback. Records are cleared from the "ro_times" preferences before
 * each batch, and the referrer flag is reset after every test so one test's value cannot reach the
 * next.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.soltanor.proxy.fast.stable.persistence.NewAdDetail;
import com.soltanor.proxy.fast.stable.ui.base.RocketApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import app.stats.AdStats;

/**
 * When an interstitial slot and a native slot load (daily caps, the show mode, the unit ids in
 * order), and what follows a show that fails.
 */
@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {

    /**
     * The title rtTest is the one whose shows and clicks the cap test records; the ids go into a
     * mutable list rather than the fixed-size list from Arrays.asList.
     */
    static NewAdDetail detail(String show, String... ids) {
        NewAdDetail detail = new NewAdDetail();
        detail.setTitle("rtTest");
        detail.setShow(show);
        detail.setIds(new ArrayList<>(Arrays.asList(ids)));
        return detail;
    }

    /** Loads the placement into a fresh interstitial slot and a fresh native slot. */
    static Object[] load(NewAdDetail detail) {
        AdPlacement slot = new AdPlacement();
        NativeAdSlot natives = new NativeAdSlot();
        slot.loadAd(detail, true, 0, null);
        natives.loadAd(detail, true, 0);
        // Runs whatever the two loads posted to the main looper, so the ad fields are read only
        // after those callbacks have run.
        shadowOf(Looper.getMainLooper()).idle();
        return new Object[]{slot, natives};
    }

    static void assertLoaded(boolean loaded, Object[] slots, String what) {
        Object ad = ((AdPlacement) slots[0]).ad;
        Object nativeAd = ((NativeAdSlot) slots[1]).nativeAd;
        // Both slots must agree: loaded means both hold an ad, not loaded means both are empty.
        if (loaded) {
            assertNotNull(what, ad);
            assertNotNull(what, nativeAd);
        } else {
            assertNull(what, ad);
            assertNull(what, nativeAd);
        }
    }

    @After
    public void noReferrer() {
        InstallReferrerHolder.referredByAd = false;
    }

    /** Today's counts (the splash clears them daily): n records of one kind. */
    static void today(int n, Runnable record) {
        // commit writes synchronously, so the clear is in place before the first new record is
        // made.
        RocketApp.instance.getSharedPreferences("ro_times", 0).edit().clear().commit();
        for (int i = 0; i < n; i++) {
            record.run();
        }
    }

    @Test
    public void noLoadOnceADailyCapIsReached() {
        NewAdDetail detail = detail("on", "unit-1");
        // rtTest: rtShow 15, rtClick 3; rocketCon (all placements): rtShow 60, rtClick 15
        today(15, () -> AdStats.recordShow("rtTest"));
        // Each today call wipes the earlier records, so every case tests one count on its own; the
        // last, 14 shows, is one under the placement's cap of 15 and loads.
        assertLoaded(false, load(detail), "15 shows");
        today(3, () -> AdStats.recordClick("rtTest"));
        assertLoaded(false, load(detail), "3 clicks");
        today(60, () -> AdStats.recordShow("rtOther"));
        assertLoaded(false, load(detail), "60 shows of all");
        today(15, () -> AdStats.recordClick("rtOther"));
        assertLoaded(false, load(detail), "15 clicks of all");
        today(14, () -> AdStats.recordShow("rtTest"));
        assertLoaded(true, load(detail), "14 shows");
    }

    @Test
    public void referPlacementLoadsOnlyWithTheReferrer() {
        // A "refer" placement follows InstallReferrerHolder.referredByAd, while "off" stays empty
        // even though the flag is still true at that point.
        assertLoaded(false, load(detail("refer", "unit-1")), "refer, no referrer");
        InstallReferrerHolder.referredByAd = true;
        assertLoaded(true, load(detail("refer", "unit-1")), "refer, referrer");
        assertLoaded(false, load(detail("off", "unit-1")), "off");
    }

    @Test
    public void unitIdsAreTriedInOrder() {
        // an empty id fails to load: the next one is asked, and the one after is not
        Object[] slots = load(detail("on", "", "unit-2", "unit-3"));
        assertLoaded(true, slots, "second id");
        // adId and adKey hold the id that actually loaded: the empty first id fails, so it is the
        // second.
        assertEquals("unit-2", ((AdPlacement) slots[0]).adId);
        assertEquals("unit-2", ((NativeAdSlot) slots[1]).adKey);
        // every id fails: after one more round the slots stop, free for a later load
        slots = load(detail("on", "", ""));
        assertLoaded(false, slots, "no id loads");
        // loading back at false means the slots can take a new load.
        assertFalse(((AdPlacement) slots[0]).loading);
        assertFalse(((NativeAdSlot) slots[1]).loading);
    }

    @Test
    public void anInterstitialNeverShowsOverAnother() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewAdDetail detail = detail("on", "unit-1");
        AdPlacement first = (AdPlacement) load(detail)[0];
        AdPlacement second = (AdPlacement) load(detail)[0];
        boolean[] goneOn = {false, false};
        // The second show is asked for while the first interstitial is still up, so its onward
        // runnable runs at once; the first one's runs only after the looper idles, and only one
        // show is counted.
        InterstitialAdManager.showInterstitial(activity, "unit-1", first.ad, first, detail, () -> goneOn[0] = true);
        InterstitialAdManager.showInterstitial(activity, "unit-1", second.ad, second, detail, () -> goneOn[1] = true);
        assertTrue("the second goes on at once, unshown", goneOn[1]);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the first goes on once closed", goneOn[0]);
        assertEquals(1, AdStats.getShowCount("rtTest"));
    }

    @Test
    public void aShowThatFailsGoesOnWithoutTheAd() {
        boolean[] goneOn = {false};
        InterstitialCallback shown = new InterstitialCallback(detail("on", "unit-1"), new AdPlacement(), null, "unit-1",
                () -> goneOn[0] = true);
        // A failed full-screen show must still run the onward runnable, even with a fresh slot and
        // null passed as the third argument.
        shown.onAdFailedToShowFullScreenContent(new AdError());
        assertTrue("the splash, scan or result flow goes on", goneOn[0]);
    }
}
