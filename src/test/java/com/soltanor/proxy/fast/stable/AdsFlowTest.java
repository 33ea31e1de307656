package com.soltanor.proxy.fast.stable;

import static com.soltanor.proxy.fast.stable.SettingsFlowTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.soltanor.proxy.fast.stable.database.RocketDataBase;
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
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import app.ads.AdPlacement;
import app.ads.AppPrefs;
import app.ads.InterstitialAdManager;
import app.ads.NativeAdSlot;
import app.database.DataTable;
import app.stats.AdStats;

/** The ads a user meets first: the splash's interstitial, then Home's native ad, each paid once. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AdsFlowTest {

    private String uploadAt;

    @Before
    public void setUp() {
        Frames.deviceRate();
        // counters were reset today: the splash keeps them
        AppPrefs.putLongPref("next_time", System.currentTimeMillis());
        // the slots are static: as at a start, none holds an ad or a load left by an earlier test
        InterstitialAdManager.splashAds = new AdPlacement();
        InterstitialAdManager.nativeAdsA = new NativeAdSlot();
        // the rows stay in the table (no upload while the test counts them)
        uploadAt = RocketApp.clickLimit;
        RocketApp.clickLimit = "1000";
    }

    @After
    public void tearDown() {
        RocketApp.clickLimit = uploadAt;
    }

    /** Paid-event rows stored for the placement (Room is read off the main thread). */
    static int paidRows(String title) throws Exception {
        Callable<Integer> count = () -> {
            int n = 0;
            for (DataTable row : RocketDataBase.config.dataDao().getAll()) {
                n += row.data.contains("\"" + title + "\"") ? 1 : 0;
            }
            return n;
        };
        FutureTask<Integer> read = new FutureTask<>(count);
        new Thread(read).start();
        return read.get();
    }

    /** Paid rows are stored after an IP look-up on other threads: waits up to 10 s for them. */
    static int paidRowsAfter(String title, int before, int expected) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (paidRows(title) - before < expected && System.currentTimeMillis() < end) {
            idle(100);
            Thread.sleep(50);
        }
        return paidRows(title) - before;
    }

    static Intent splashToHome() {
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        Intent next = CleanFlowTest.next(splash, 25);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void splashInterstitialThenHomeNative() throws Exception {
        int splashPaid = paidRows("rtLoading");
        int homePaid = paidRows("rtHomeNative");
        Intent toHome = splashToHome();
        assertEquals(1, AdStats.getShowCount("rtLoading"));
        // the ad config is left as it was, so the next start loads the same ads
        assertNull(AppPrefs.getStringPref("advert_info", null));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, toHome).setup().get();
        idle(2000);
        Screens.show(home, null);
        FrameLayout slot = home.findViewById(R.id.frame_adview);
        assertTrue(slot.getChildAt(0) instanceof NativeAdView);
        assertEquals(1, AdStats.getShowCount("rtHomeNative"));
        assertEquals(1, paidRowsAfter("rtLoading", splashPaid, 1));
        assertEquals(1, paidRowsAfter("rtHomeNative", homePaid, 1));
    }

    @Test
    public void placementAtItsDailyCapIsNotShown() {
        for (int i = 0; i < 15; i++) {
            AdStats.recordShow("rtLoading");
        }
        splashToHome();
        assertEquals("rtLoading's rtShow", 15, AdStats.getShowCount("rtLoading"));
    }
}
