package checks;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * The app's merged static helpers (one class under every KotlinChecks alias): Kotlin's runtime
 * checks and the few stdlib and coroutine helpers that were folded into it, each handed on to
 * the library.
 */
public final class KotlinChecks {

    private KotlinChecks() {
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameterNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameterIsNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpressionValueIsNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkNotNull(Object value, String message) {
        Intrinsics.checkNotNull(value, message);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static int compare(int first, int second) {
        return Intrinsics.compare(first, second);
    }

    public static IntRange until(int from, int to) {
        return RangesKt.until(from, to);
    }

    /** A random value of the range (Random.Default). */
    public static int randomIndex(IntRange range) {
        return RangesKt.random(range, Random.Default);
    }

    /** A random value of the range (Random.Default). */
    public static int sumRange(IntRange range) {
        return RangesKt.random(range, Random.Default);
    }

    /** The message of an empty random range. */
    public static String checkRangeIsNotEmpty(Object from, Object until) {
        return "Random range is empty: [" + from + ", " + until + ").";
    }

    /** log2 of a power of two (the floor of log2 for other positive values). */
    public static int log2OfPowerOfTwo(int value) {
        return 31 - Integer.numberOfLeadingZeros(value);
    }

    public static boolean isActive(CoroutineScope scope) {
        return CoroutineScopeKt.isActive(scope);
    }

    public static CoroutineScope scopeOf(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    public static CoroutineScope createScope(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }
}
