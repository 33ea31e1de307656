/*
 * Forwards every draw, including the bounded ones, to RandomBase.Implementation and keeps no state
 * of its own. On serialization, writeReplace writes the holder singleton instead, which resolves
 * back to RandomBase.Serialized when read.
 */
package app.random;

import java.io.Serializable;

public final class SerializedRandom extends RandomBase implements Serializable {
    @Override
    public final int nextBits(int bitCount) {
        return RandomBase.Implementation.nextBits(bitCount);
    }

    @Override
    public final int nextInt() {
        return RandomBase.Implementation.nextInt();
    }

    /**
     * Bounded draws are forwarded whole, so they run the Implementation's own range code rather
     * than the base logic over forwarded primitives.
     */
    @Override
    public final int nextIntRange(int from, int until) {
        return RandomBase.Implementation.nextIntRange(from, until);
    }

    @Override
    public final long nextLong() {
        return RandomBase.Implementation.nextLong();
    }

    @Override
    public final long nextLongRange(long from, long until) {
        return RandomBase.Implementation.nextLongRange(from, until);
    }

    private final Object writeReplace() {
        return SerializedDefaultRandomHolder.INSTANCE;
    }
}
