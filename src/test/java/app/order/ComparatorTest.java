/*
 * Checks that AscendingComparator.ASCENDING sorts integers upward, that its reversed() sorts them
 * downward, that DESCENDING.reversed() returns the same ASCENDING object, and that DESCENDING
 * throws NullPointerException when given a null.
 */
package app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The copied natural-order comparators and their reversal. */
public class ComparatorTest {

    @Test
    public void ordersBothWaysAndRefusesNull() {
        List<Integer> values = Arrays.asList(3, 1, 2);
        values.sort(AscendingComparator.ASCENDING);
        assertEquals(Arrays.asList(1, 2, 3), values);
        values.sort(AscendingComparator.ASCENDING.reversed());
        assertEquals(Arrays.asList(3, 2, 1), values);
        // assertSame requires the very same instance back, not a new comparator that orders the
        // same way.
        assertSame(AscendingComparator.ASCENDING, DescendingComparator.DESCENDING.reversed());
        try {
            DescendingComparator.DESCENDING.compare(null, 1);
            fail("null compared");
        } catch (NullPointerException expected) {
        }
    }
}
