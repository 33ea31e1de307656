/*
 * Walks home's scan button through the scanning screen to the speed result screen and back. It
 * also checks how the result screen turns device traffic counters into Mb/s or Kb/s. Before each
 * test the speeds InterstitialAdManager keeps in static fields are zeroed, and the traffic
 * counters are set to -1, the value TrafficStats reports when counters are unsupported. The first
 * test reuses idle and next from SettingsFlowTest; the second builds the result screen directly.
 */
package com.soltanor.proxy.fast.stable;

import static com.soltanor.proxy.fast.stable.SettingsFlowTest.idle;
import static com.soltanor.proxy.fast.stable.SettingsFlowTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.soltanor.proxy.fast.stable.host.Frames;
import com.soltanor.proxy.fast.stable.host.Screens;
import com.soltanor.proxy.fast.stable.ui.home.HomeActivity;
import com.soltanor.proxy.fast.stable.ui.scan.WifiScanActivity;
import com.soltanor.proxy.fast.stable.ui.scan.WifiTestResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTrafficStats;

import app.ads.InterstitialAdManager;

/** Home's quick scan: the scanning screen, then the test result in Mb/s, and back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WifiScanFlowTest {

    @Before
    public void frames() {
        Frames.deviceRate();
        // Zeroed before each test so the result screen starts with no earlier measurement.
        InterstitialAdManager.downloadSpeed = 0;
        InterstitialAdManager.uploadSpeed = 0;
        ShadowTrafficStats.setTotalRxBytes(-1);
        ShadowTrafficStats.setTotalTxBytes(-1);
    }

    static double mbps(WifiTestResultActivity result, int id) {
        // The figure must end in " Mb/s", five characters, which are cut off before parsing. For
        // example "4.77 Mb/s" gives 4.77, while a Kb/s reading fails the assertion.
        String text = ((TextView) result.findViewById(id)).getText().toString();
        assertTrue(text, text.endsWith(" Mb/s"));
        return Double.parseDouble(text.substring(0, text.length() - 5));
    }

    @Test
    public void scanShowsTestResultThenBackLeaves() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(2000);
        home.findViewById(R.id.btn_scan).performClick();
        Intent toScan = next(home);
        // The scan is started as the quick type under this extra key.
        assertEquals("TYPE_QUICK", toScan.getStringExtra("TYPE_FUNCTION"));
        WifiScanActivity scan = Robolectric.buildActivity(WifiScanActivity.class, toScan).setup().get();
        assertTrue(Screens.show(scan, null).contains("VPN Analyzing"));
        // The spinner runs at least 5 s; its ad no longer loading, it ends then, well before 21 s.
        idle(4000);
        assertEquals(null, shadowOf(scan).getNextStartedActivity());
        Intent toResult = null;
        // Then up to 8 more seconds, one per step, so the result must start by 12 s of looper time
        // in all.
        for (int i = 0; i < 8 && toResult == null; i++) {
            idle(1000);
            toResult = shadowOf(scan).getNextStartedActivity();
        }
        assertEquals(WifiTestResultActivity.class.getName(), toResult.getComponent().getClassName());
        assertTrue(scan.isFinishing());

        // Nothing measured on this host (no traffic counters): the figures come from the code's ranges.
        ActivityController<WifiTestResultActivity> controller = Robolectric.buildActivity(WifiTestResultActivity.class, toResult).setup();
        WifiTestResultActivity result = controller.get();
        idle(3000);
        Screens.show(result, null);
        double down = mbps(result, R.id.tv_down_num);
        double up = mbps(result, R.id.tv_up_num);
        // The bounds are inclusive; a figure outside them or not ending in Mb/s fails here.
        assertTrue("down " + down, down >= 3.10 && down <= 8.07);
        assertTrue("up " + up, up >= 1.20 && up <= 5.21);

        result.getOnBackPressedDispatcher().onBackPressed();
        idle(1000);
        assertTrue(result.isFinishing());

        // The scan's own back button leaves it at once.
        WifiScanActivity again = Robolectric.buildActivity(WifiScanActivity.class, toScan).setup().get();
        again.findViewById(R.id.iv_scan_back).performClick();
        assertTrue(again.isFinishing());
    }

    /** The result measures this device's own traffic each second while shown, and keeps the figure. */
    @Test
    public void resultShowsMeasuredTraffic() throws Exception {
        // Starting counts; only the change over the next second matters.
        ShadowTrafficStats.setTotalRxBytes(10_000_000);
        ShadowTrafficStats.setTotalTxBytes(1_000_000);
        ActivityController<WifiTestResultActivity> controller = Robolectric.buildActivity(WifiTestResultActivity.class).setup();
        // One second later the device has received 5 000 000 bytes and sent 1 536.
        ShadowTrafficStats.setTotalRxBytes(15_000_000);
        ShadowTrafficStats.setTotalTxBytes(1_001_536);
        // One second of looper time runs the screen's per-second sampling once. 5,000,000 bytes
        // over 1,048,576 gives 4.768, shown as "4.77 Mb/s". 1,536 bytes over 1,024 gives 1.50, a
        // rate small enough to be shown in Kb/s.
        idle(1000);
        assertEquals("4.77 Mb/s", ((TextView) controller.get().findViewById(R.id.tv_down_num)).getText().toString());
        assertEquals("1.50 Kb/s", ((TextView) controller.get().findViewById(R.id.tv_up_num)).getText().toString());
        // Destroying the screen stops its sampling before the counters change again.
        controller.pause().stop().destroy();

        // The next result opens with the last measured figures, in the same units.
        ShadowTrafficStats.setTotalRxBytes(-1);
        WifiTestResultActivity again = Robolectric.buildActivity(WifiTestResultActivity.class).setup().get();
        assertEquals("4.77 Mb/s", ((TextView) again.findViewById(R.id.tv_down_num)).getText().toString());
        assertEquals("1.50 Kb/s", ((TextView) again.findViewById(R.id.tv_up_num)).getText().toString());
    }
}
