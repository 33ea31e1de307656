/*
 * Drives the clean tab from Home through the scan screen, the junk list, the clean screen and the
 * finish screen, taking each started intent and building the next activity from it. Zero-filled
 * files of known sizes are written into the app's directories, so the per-category sizes in
 * CleanRegistry.junkItems, the totals shown and the files left afterward can all be checked
 * exactly. A second test checks that the clean page's ring animator stops when Home is destroyed.
 */
package com.soltanor.proxy.fast.stable;

import static com.soltanor.proxy.fast.stable.SettingsFlowTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.format.Formatter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltanor.proxy.fast.stable.clean.plugin.CleanFragment;
import com.soltanor.proxy.fast.stable.clean.plugin.CleanPluginHolder.CT;
import com.soltanor.proxy.fast.stable.clean.plugin.CleanTotalActivity;
import com.soltanor.proxy.fast.stable.clean.plugin.FinishActivity;
import com.soltanor.proxy.fast.stable.clean.plugin.SimpleCleanActivity;
import com.soltanor.proxy.fast.stable.host.Frames;
import com.soltanor.proxy.fast.stable.host.Screens;
import com.soltanor.proxy.fast.stable.ui.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.animation.CleanRegistry;

/** Home's clean tab: scan the app's storage, list the junk, clean the selected, see what was freed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CleanFlowTest {

    @Before
    public void frames() {
        Frames.deviceRate();
    }

    static File junk(File dir, String name, int size) throws IOException {
        // Parent directories are created first, and exactly size zero bytes are written, so each
        // file's length equals size.
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /** The next screen the activity starts, waiting up to the given seconds (the animations run). */
    static Intent next(Activity activity, int seconds) {
        // Checks at once, then up to seconds * 2 more times with 500 ms of idling before each; for
        // example, 15 seconds allows 30 more checks. Returns null if nothing was started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        for (int i = 0; i < seconds * 2 && next == null; i++) {
            idle(500);
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void cleanDeletesExactlyTheSelectedJunk() throws Exception {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(2000);
        File files = app.getFilesDir();
        // One file per junk category with a distinct size; notes.dat matches none of them and must
        // survive the clean.
        File cache = junk(app.getCacheDir(), "thumbs.bin", 1000);
        File log = junk(files, "run.log", 300);
        File ad = junk(new File(files, "ad_cache"), "creative.dat", 2000);
        File apk = junk(app.getExternalFilesDir(null), "update.apk", 4000);
        File tmp = junk(files, "upload.tmp", 500);
        File dump = junk(files, "heap.hprof", 700);
        File keep = junk(files, "notes.dat", 800);

        home.findViewById(R.id.clean_f).performClick();
        idle(500);
        home.findViewById(R.id.clean_btn).performClick();
        Intent toScan = shadowOf(home).getNextStartedActivity();
        assertEquals("scan", toScan.getStringExtra("type"));
        SimpleCleanActivity scan = Robolectric.buildActivity(SimpleCleanActivity.class, toScan).setup().get();
        Intent toList = next(scan, 15);
        assertEquals(CleanTotalActivity.class.getName(), toList.getComponent().getClassName());

        // Each category holds the files made above (the cache may hold the app's own files too).
        long system = CleanRegistry.junkItems.get(CT.SYS).size;
        // Only a lower bound here, because the cache directory can hold files the app wrote
        // itself.
        assertTrue(system >= 1000);
        assertEquals(300, CleanRegistry.junkItems.get(CT.RSJ).size);
        assertEquals(2000, CleanRegistry.junkItems.get(CT.AD).size);
        assertEquals(4000, CleanRegistry.junkItems.get(CT.OBJ).size);
        assertEquals(500, CleanRegistry.junkItems.get(CT.TF).size);
        assertEquals(700, CleanRegistry.junkItems.get(CT.CM).size);

        CleanTotalActivity list = Robolectric.buildActivity(CleanTotalActivity.class, toList).setup().get();
        idle(500);
        Screens.show(list, null);
        // The total is system plus 300 + 2000 + 4000 + 500 + 700, which is system + 7500.
        assertEquals(Formatter.formatFileSize(list, system + 7500),
                ((TextView) list.findViewById(R.id.total_size)).getText().toString());
        // Leave the installer (4th row) out of the clean.
        RecyclerView rows = list.findViewById(R.id.clean_item_contanior);
        // Six rows, one per category; by the order asserted above, index 3 is the installer (OBJ)
        // row, and clicking it clears its selected flag.
        assertEquals(6, rows.getChildCount());
        rows.getChildAt(3).performClick();
        assertFalse(CleanRegistry.junkItems.get(CT.OBJ).selected);
        list.findViewById(R.id.pop_clean).performClick();
        Intent toClean = shadowOf(list).getNextStartedActivity();
        assertEquals("clean", toClean.getStringExtra("type"));

        SimpleCleanActivity cleaning = Robolectric.buildActivity(SimpleCleanActivity.class, toClean).setup().get();
        Intent toFinish = next(cleaning, 15);
        assertEquals(FinishActivity.class.getName(), toFinish.getComponent().getClassName());
        // The five selected files are gone; the deselected apk and the non-junk notes.dat remain.
        assertFalse(cache.exists() || log.exists() || ad.exists() || tmp.exists() || dump.exists());
        assertTrue(apk.exists() && keep.exists());

        FinishActivity finish = Robolectric.buildActivity(FinishActivity.class, toFinish).setup().get();
        // Freed size is the total minus the deselected 4000: system + 7500 - 4000 = system + 3500.
        assertEquals(Formatter.formatFileSize(finish, system + 3500) + " Junk Cleaned",
                ((TextView) finish.findViewById(R.id.finish_info)).getText().toString());
        finish.findViewById(R.id.clean_bk).performClick();
        assertTrue(finish.isFinishing());
    }

    @Test
    public void theRingStopsWithItsPage() {
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        screen.get().findViewById(R.id.clean_f).performClick();
        idle(100);
        // The fragment is found by its tag clean_f, and its valueAnimator field is read directly.
        ValueAnimator ring = ((CleanFragment) screen.get().getSupportFragmentManager().findFragmentByTag("clean_f")).valueAnimator;
        assertTrue(ring.isRunning());
        // Destroying the activity goes through pause, then stop, then destroy, the order
        // Robolectric's controller requires.
        screen.pause().stop().destroy();
        assertFalse(ring.isRunning());
    }
}
