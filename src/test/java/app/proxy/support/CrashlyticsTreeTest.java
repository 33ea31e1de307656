/*
 * Checks that app start-up planted a CrashlyticsTree in Timber's forest, then logs through a fresh
 * tree at each priority and reads Robolectric's ShadowLog to see which messages reach logcat and
 * under which tag. The numbers in the expected lines are android.util.Log priorities: 3 debug, 4
 * info, 5 warn and 6 error.
 */
package app.proxy.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/** The VPN module's log tree: planted at start, tags by caller, sends to logcat by priority. */
@RunWith(RobolectricTestRunner.class)
public class CrashlyticsTreeTest {

    /** This test's lines in logcat (the app's libraries log there too). */
    private static List<String> logcat() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Only the first line of each message is kept, because Timber appends a throwable's
            // stack trace after a newline; lines with any other tag are dropped.
            if (item.tag.equals("CrashlyticsTreeTest") || item.tag.equals("Explicit")) lines.add(item.type + "/" + item.tag + ": " + item.msg.split("\n")[0]);
        }
        return lines;
    }

    @Test
    public void tagsByCallerAndRoutesByPriority() {
        // RocketApp's Core.init planted it.
        assertTrue(Timber.forest().stream().anyMatch(tree -> tree instanceof CrashlyticsTree));

        CrashlyticsTree tree = new CrashlyticsTree();
        ShadowLog.clear();
        tree.i("info");
        tree.d("debug goes to Crashlytics only");
        tree.w(new IllegalStateException(), "warn");
        tree.i(new IllegalStateException(), "info with a throwable is only recorded");
        tree.d(new IllegalStateException(), "debug with a throwable");
        new Runnable() {
            @Override
            public void run() {
                tree.e("anonymous");
            }
        }.run();
        // Missing from this list are plain d() and i() with a throwable. The call from the
        // anonymous Runnable is still tagged with the test class's simple name.
        assertEquals(List.of("4/CrashlyticsTreeTest: info", "5/CrashlyticsTreeTest: warn",
                "3/CrashlyticsTreeTest: debug with a throwable", "6/CrashlyticsTreeTest: anonymous"), logcat());

        // An explicit tag serves one message.
        ShadowLog.clear();
        Timber.tag("Explicit").e("tagged");
        Timber.e("untagged");
        List<String> lines = logcat();
        assertTrue(lines.toString(), lines.contains("6/Explicit: tagged"));
        assertTrue(lines.toString(), lines.contains("6/CrashlyticsTreeTest: untagged"));
        // The explicit tag covers only the next call, so the untagged error falls back to the
        // caller's tag.
        assertFalse(lines.toString(), lines.contains("6/Explicit: untagged"));
    }
}
