/*
 * Forwards Timber log calls to logcat and Firebase Crashlytics, tagging each line with a
 * per-thread explicit tag or, failing that, the simple name of the calling class. Timber asks the
 * tag getter for the tag, which consumes the explicit tag or walks the stack. Log then routes by
 * priority and by whether a throwable is present. Without a throwable, every message becomes a
 * Crashlytics breadcrumb, and all but DEBUG also go to logcat. With a throwable, DEBUG and WARN
 * and above reach logcat, and INFO and above are recorded as Crashlytics exceptions.
 */
package app.proxy.support;

import kotlin.collections.CollectionsKt;

import android.os.Build;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.lang.reflect.Field;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import timber.log.Timber;

public final class CrashlyticsTree extends Timber.Tree {
    /**
     * Strips trailing anonymous-class suffixes, so "Main$1$2" becomes "Main".
     */
    public static final Pattern anonymousClassSuffix = Pattern.compile("(\\$\\d+)+$");
    /**
     * Stack frames from these classes are skipped, so the tag names the class that called the
     * logger.
     */
    public final List ignoredClassNames = CollectionsKt.listOf(new String[]{Timber.class.getName(), Timber.Forest.class.getName(), Timber.Tree.class.getName(), CrashlyticsTree.class.getName()});
    // Timber.Tree's explicit tag (set by Timber.tag): Kotlin keeps its accessor from Java, so it is
    // taken by reflection.
    private final ThreadLocal explicitTags = explicitTagsOf(this);

    /**
     * Runs once per tree during construction; a missing field is wrapped in IllegalStateException,
     * so the tree cannot be built at all.
     */
    private static ThreadLocal explicitTagsOf(Timber.Tree tree) {
        try {
            Field field = Timber.Tree.class.getDeclaredField("explicitTag");
            field.setAccessible(true);
            return (ThreadLocal) field.get(tree);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Timber.Tree's tag getter (internal to Timber, so it is overridden under its JVM name). */
    public final String getTag$timber_release() {
        return findTag();
    }

    public final String findTag() {
        String explicitTag = (String) explicitTags.get();
        if (explicitTag != null) {
            // The explicit tag is removed once read, so it applies to a single log call on this
            // thread only.
            explicitTags.remove();
        }
        if (explicitTag == null) {
            // The fresh stack starts inside findTag and Timber itself, which is why the ignored
            // class names are needed.
            StackTraceElement[] stackTrace = new Throwable().getStackTrace();
            Intrinsics.checkNotNullExpressionValue(stackTrace, "Throwable().stackTrace");
            // The tag comes from the first caller outside the logging classes
            for (StackTraceElement element : stackTrace) {
                if (!ignoredClassNames.contains(element.getClassName())) {
                    String className = element.getClassName();
                    Intrinsics.checkNotNullExpressionValue(className, "element.className");
                    // For example, "com.example.ui.Main$1" becomes "Main$1" and then "Main"; a
                    // name without a dot is used whole.
                    String sampleTag = StringsKt.substringAfterLast(className, '.', className);
                    Matcher matcher = anonymousClassSuffix.matcher(sampleTag);
                    if (matcher.find()) {
                        sampleTag = matcher.replaceAll("");
                        Intrinsics.checkNotNullExpressionValue(sampleTag, "m.replaceAll(\"\")");
                    }
                    if (sampleTag.length() > 23) {
                        // Android versions before O limit log tags to 23 characters, so only there
                        // is the tag cut down.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            String substring = sampleTag.substring(0, 23);
                            Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.Strin…ing(startIndex, endIndex)");
                            return substring;
                        }
                    }
                    return sampleTag;
                }
            }
            // Reached only when every frame belongs to an ignored class.
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
        return explicitTag;
    }

    @Override
    public final void log(int priority, String tag, String message, Throwable t) {
        Intrinsics.checkNotNullParameter(message, "message");
        if (t == null) {
            // DEBUG messages without a throwable are kept out of logcat but still reach
            // Crashlytics.
            if (priority != Log.DEBUG) {
                Log.println(priority, tag, message);
            }
            FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
            // One letter per log priority, 'X' when out of range
            String levels = "XXVDIWEF";
            // Indexes by priority, so 4 (INFO) gives 'I' and 6 (ERROR) gives 'E'; 0, 1, negatives
            // and anything above 7 give 'X', and the breadcrumb reads like "I/Main: started".
            char level = priority >= 0 && priority <= StringsKt.getLastIndex(levels) ? levels.charAt(priority) : 'X';
            instance.log(level + "/" + tag + ": " + message);
        } else if (priority >= Log.WARN || priority == Log.DEBUG) {
            Log.println(priority, tag, message);
            if (priority >= Log.INFO) {
                FirebaseCrashlytics.getInstance().recordException(t);
            }
        } else if (priority >= Log.INFO) {
            // Only INFO gets here, because WARN and above took the branch before; VERBOSE with a
            // throwable is dropped entirely.
            FirebaseCrashlytics.getInstance().recordException(t);
        }
    }
}
