/*
 * Makes 300 rounds of draws from DefaultRandom over a power-of-two int span, an odd int span, the
 * widest int span, a long span above 32 bits and an odd long span, plus draws from the shared
 * Serialized instance, and checks each result lies in [from, until). Then checks that empty or
 * reversed ranges throw IllegalArgumentException.
 */
package app.random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/** The copied kotlin.random range rules, on the fallback source (RandomBase's own arithmetic). */
public class RandomBaseTest {

    @Test
    public void rangesStayInBoundsAndReachEveryValue() {
        RandomBase random = new DefaultRandom();
        boolean[] seen = new boolean[8];
        for (int i = 0; i < 300; i++) {
            // [-3, 5) holds 8 values; pow2 + 3 maps -3..4 onto indexes 0..7, and every index must
            // have been hit after 300 draws.
            int pow2 = random.nextIntRange(-3, 5);
            assertTrue(pow2 >= -3 && pow2 < 5);
            seen[pow2 + 3] = true;
            int other = random.nextIntRange(10, 17);
            assertTrue(other >= 10 && other < 17);
            // The span here is 2^32 - 2, too large for an int, yet results must still stay
            // strictly inside both bounds.
            int wide = random.nextIntRange(Integer.MIN_VALUE + 1, Integer.MAX_VALUE);
            assertTrue(wide > Integer.MIN_VALUE && wide < Integer.MAX_VALUE);
            long high = random.nextLongRange(7, 7 + (1L << 40));
            assertTrue(high >= 7 && high < 7 + (1L << 40));
            long odd = random.nextLongRange(-5, 1000);
            assertTrue(odd >= -5 && odd < 1000);
            int shared = RandomBase.Serialized.nextIntRange(1, 4);
            assertTrue(shared >= 1 && shared < 4);
        }
        for (boolean s : seen) {
            assertTrue(s);
        }
    }

    @Test
    public void emptyRangesThrow() {
        RandomBase random = new DefaultRandom();
        try {
            random.nextIntRange(3, 3);
            fail("empty int range accepted");
        } catch (IllegalArgumentException e) {
            // The message must match exactly, bounds included.
            assertEquals("Random range is empty: [3, 3).", e.getMessage());
        }
        try {
            random.nextLongRange(5, 4);
            fail("empty long range accepted");
        } catch (IllegalArgumentException expected) {
        }
    }
}
