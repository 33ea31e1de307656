/*
 * Checks the processes the system reports in an error state for a not-responding entry belonging
 * to this process, and records the main thread's current stack trace as an instrument report. The
 * static previousStackTrace is shared across calls, so an identical trace is saved only once in a
 * row. A single-thread scheduled executor is held here as a static field.
 */
package anr.report;

import android.app.ActivityManager;
import android.app.ActivityManager.ProcessErrorStateInfo;
import android.os.Looper;
import android.os.Process;

import app.crash.CrashReporter;

import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.InstrumentUtility;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;


import org.json.JSONArray;

import kotlin.jvm.internal.Intrinsics;

public abstract class AnrDetector {

    public static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    /**
     * Read once at class load; only error-state entries carrying this uid are treated as this
     * process's own.
     */
    public static final int processUid = Process.myUid();


    /* Stack trace of the last reported ANR, to avoid reporting it twice. */
    public static String previousStackTrace = "";

    /**
     * Does nothing while CrashReporter marks this class as crashing; any Throwable raised inside
     * is handed to CrashReporter instead of propagating.
     */
    public static final void checkProcessesInError(ActivityManager activityManager) {
        if (!CrashReporter.isCrashing(AnrDetector.class)) {
            try {
                List<ProcessErrorStateInfo> processesInErrorState = activityManager.getProcessesInErrorState();
                // The system call can return null when no process is in an error state, in which
                // case nothing is checked.
                if (processesInErrorState != null) {
                    for (ProcessErrorStateInfo processErrorStateInfo : processesInErrorState) {
                        if (processErrorStateInfo.condition == ProcessErrorStateInfo.NOT_RESPONDING) {
                            if (processErrorStateInfo.uid == processUid) {
                                Looper mainLooper = Looper.getMainLooper();
                                Intrinsics.checkNotNullExpressionValue(mainLooper, "Looper.getMainLooper()");
                                Thread thread = mainLooper.getThread();
                                Intrinsics.checkNotNullExpressionValue(thread, "Looper.getMainLooper().thread");
                                // The trace comes from the main thread at the moment of detection,
                                // not from the error record itself.
                                StackTraceElement[] stackTrace = thread.getStackTrace();
                                JSONArray jsonArray = new JSONArray();
                                for (StackTraceElement stackTraceElement : stackTrace) {
                                    jsonArray.put(stackTraceElement.toString());
                                }
                                String stackTraceJson = jsonArray.toString();
                                // Saves only when the trace differs from the last saved one and
                                // the thread is SDK-related; for example, two checks that see the
                                // same blocked frames save one report.
                                if (!Intrinsics.areEqual(stackTraceJson, previousStackTrace) && InstrumentUtility.isSDKRelatedThread(thread)) {
                                    // Updated before the save, so a save that throws still
                                    // suppresses a repeat of this same trace.
                                    previousStackTrace = stackTraceJson;
                                    String shortMsg = processErrorStateInfo.shortMsg;
                                    // The system's short error text for this entry is stored with
                                    // the JSON stack trace.
                                    InstrumentData.Builder.build(shortMsg, stackTraceJson).save();
                                }
                            }
                        }
                    }
                }
            } catch (Throwable thrown) {
                CrashReporter.reportCrash(thrown, AnrDetector.class);
            }
        }
    }
}
