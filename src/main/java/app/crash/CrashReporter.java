package app.crash;

import com.facebook.internal.instrument.InstrumentData;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import com.facebook.internal.instrument.ExceptionAnalyzer;

import com.facebook.FacebookSdk;

public abstract class CrashReporter {

    public static boolean enabled;

    // Objects that already crashed; held weakly so they can still be collected
    public static final Set crashingObjects = Collections.newSetFromMap(new WeakHashMap<>());

    /**
     * Does nothing while enabled is false; otherwise it marks the target as crashing even when
     * automatic app-event logging is off.
     */
    public static final void reportCrash(Throwable throwable, Object target) {
        if (!enabled) {
            return;
        }
        crashingObjects.add(target);
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            ExceptionAnalyzer.execute(throwable);
            InstrumentData.Type type = InstrumentData.Type.CrashShield;
            InstrumentData.Builder.build(throwable, type).save();
        }
    }

    /**
     * Stays true until target is garbage collected, since nothing here removes entries.
     */
    public static final boolean isCrashing(Object target) {
        return crashingObjects.contains(target);
    }
}
