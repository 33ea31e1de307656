/*
 * Orders Comparable values in reverse natural order, with one shared instance that reverses back
 * to the ascending one.
 */
package app.order;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class DescendingComparator implements Comparator {

    public static final DescendingComparator DESCENDING;

    static {
        DESCENDING = new DescendingComparator();
    }

    @Override
    public final int compare(final Object o, final Object o2) {
        final Comparable comparable = (Comparable) o;
        final Comparable comparable2 = (Comparable) o2;
        Intrinsics.checkNotNullParameter(comparable, "a");
        Intrinsics.checkNotNullParameter(comparable2, "b");
        // The operands are swapped, so compare(1, 2) returns 2.compareTo(1), a positive value,
        // which places 2 first.
        return comparable2.compareTo(comparable);
    }

    @Override
    public final Comparator reversed() {
        return AscendingComparator.ASCENDING;
    }

}
