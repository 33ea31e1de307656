/*
 * Base for random sources that builds bounded int and long draws from three primitives: nextBits,
 * nextInt and nextLong. The static initializer picks one shared Implementation, either a
 * thread-local source or DefaultRandom, and creates Serialized, which forwards each call to it.
 */
package app.random;

import kotlin.random.RandomKt;

import kotlin.internal.PlatformImplementations;
import kotlin.internal.PlatformImplementationsKt;
import kotlin.random.jdk8.PlatformThreadLocalRandom;

import random.ThreadLocalRandomSource;

public abstract class RandomBase {
    public static final RandomBase Implementation;
    public static final SerializedRandom Serialized;

    static {
        Serialized = new SerializedRandom();
        PlatformImplementations randomProvider = PlatformImplementationsKt.IMPLEMENTATIONS;
        // The copy of the stdlib's pick: the thread-local source where it takes PlatformThreadLocalRandom.
        RandomBase defaultImpl = randomProvider.defaultPlatformRandom() instanceof PlatformThreadLocalRandom ? new ThreadLocalRandomSource() : new DefaultRandom();
        Implementation = defaultImpl;
    }

    public int nextIntRange(int from, int until) {
        int result;
        boolean valid = false;
        // from must be strictly less than until, so equal bounds such as (5, 5) throw.
        if (until > from) {
            valid = true;
        }
        if (!valid) {
            throw new IllegalArgumentException(RandomKt.boundsErrorMessage(from, until).toString());
        }
        int span = until - from;
        // A span of Integer.MIN_VALUE means exactly 2^31 after overflow. It takes the power-of-two
        // path, where fastLog2 gives 31 bits.
        if (span > 0 || span == Integer.MIN_VALUE) {
            // For a power of two, the needed top bits are taken directly. For example, span 8
            // takes 3 bits and yields 0 to 7 without bias.
            if (((-span) & span) == span) {
                result = nextBits(RandomKt.fastLog2(span));
            } else {
                int candidate;
                do {
                    // Rejection sampling over a non-negative candidate. If candidate minus result
                    // plus span minus 1 overflows, the candidate lies in the last partial block
                    // and is drawn again. This keeps result uniform over 0 to span-1.
                    candidate = nextInt() >>> 1;
                    result = candidate % span;
                } while (((span - 1) + (candidate - result)) < 0);
            }
            return from + result;
        }
        // A negative span means the range is wider than Integer.MAX_VALUE, so full ints are drawn
        // until one falls in [from, until).
        do {
            result = nextInt();
        } while (!(from <= result && result < until));
        return result;
    }

    public long nextLongRange(long from, long until) {
        long candidate;
        long result;
        boolean valid = true;
        if (until <= from) {
            valid = false;
        }
        if (!valid) {
            throw new IllegalArgumentException(RandomKt.boundsErrorMessage(from, until).toString());
        }
        long span = until - from;
        // Same rule for longs: an overflowed span retries full longs until one lands in range.
        if (span <= 0) {
            while (true) {
                candidate = nextLong();
                if (from <= candidate && candidate < until) {
                    return candidate;
                }
            }
        } else {
            if (((-span) & span) == span) {
                // Power-of-two span: take the needed bits from the low or high half.
                int low = (int) span;
                int high = (int) (span >>> 32);
                // For example, span 2^40 has low 0 and high 2^8, so 8 bits form the top and one
                // unsigned int the bottom 32 bits. Span 2^32 gives high 1 and a single unsigned
                // int.
                if (low != 0) {
                    result = nextBits(RandomKt.fastLog2(low)) & 4294967295L;
                } else if (high == 1) {
                    result = nextInt() & 4294967295L;
                } else {
                    result = ((long) nextBits(RandomKt.fastLog2(high)) << 32) + (nextInt() & 4294967295L);
                }
            } else {
                // The same overflow test as the int case rejects candidates from the final partial
                // block of span.
                do {
                    candidate = nextLong() >>> 1;
                    result = candidate % span;
                } while (((span - 1) + (candidate - result)) < 0);
            }
            return from + result;
        }
    }

    public abstract int nextBits(int bitCount);

    public abstract int nextInt();

    public abstract long nextLong();
}
