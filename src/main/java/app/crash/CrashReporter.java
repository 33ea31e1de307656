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
     * Does nothing while enabled is false; otherwise it marks obj as crashing even when t0_2.c()
     * is false.
     */
    public static final void reportCrash(Throwable th, Object obj) {
        if (!enabled) {
            return;
        }
        crashingObjects.add(obj);
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            ExceptionAnalyzer.execute(th);
            InstrumentData.Type instrumentData$Type = InstrumentData.Type.CrashShield;
            InstrumentData.Builder.build(th, instrumentData$Type).save();
        }
    }

    /**
     * Stays true until obj is garbage collected, since nothing here removes entries.
     */
    public static final boolean isCrashing(Object obj) {
        return crashingObjects.contains(obj);
    }
}
