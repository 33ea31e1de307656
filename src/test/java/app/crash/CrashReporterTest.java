package app.crash;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.facebook.FacebookSdk;

import org.junit.After;
import org.junit.Test;

/** The copied crash shield: a crash marks its object only while the shield is on. */
public class CrashReporterTest {

    @After
    public void switchOff() {
        CrashReporter.enabled = false;
    }

    @Test
    public void marksCrashingObjectsOnlyWhenEnabled() {
        Object quiet = new Object();
        CrashReporter.reportCrash(new IllegalStateException("off"), quiet);
        assertFalse(CrashReporter.isCrashing(quiet));

        // With automatic logging off the report is not written; the object is still marked.
        FacebookSdk.setAutoLogAppEventsEnabled(false);
        CrashReporter.enabled = true;
        Object crashed = new Object();
        CrashReporter.reportCrash(new IllegalStateException("on"), crashed);
        assertTrue(CrashReporter.isCrashing(crashed));
        assertFalse(CrashReporter.isCrashing(quiet));
    }
}
