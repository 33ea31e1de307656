/*
 * Orders Comparable values in natural order, keeping one shared instance whose reverse is the
 * shared descending instance.
 */
package app.order;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class AscendingComparator implements Comparator {

    public static final AscendingComparator ASCENDING;
    static {
        ASCENDING = new AscendingComparator();
    }

    @Override
    public final int compare(final Object o, final Object o2) {
        final Comparable comparable = (Comparable) o;
        final Comparable comparable2 = (Comparable) o2;
        // A null argument fails here before compareTo runs; a non-Comparable one has already
        // failed the cast above.
        Intrinsics.checkNotNullParameter(comparable, "a");
        Intrinsics.checkNotNullParameter(comparable2, "b");
        return comparable.compareTo(comparable2);
    }

    @Override
    public final Comparator reversed() {
        return DescendingComparator.DESCENDING;
    }

}
