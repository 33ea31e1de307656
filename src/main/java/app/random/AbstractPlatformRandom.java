package app.random;

import java.util.Random;

public abstract class AbstractPlatformRandom extends RandomBase {
    public abstract Random getRandom();

    // Top bitCount bits of a random int; 0 when bitCount is 0.
    @Override
    public final int nextBits(int bitCount) {
        // (-bitCount) >> 31 is all ones for 1..32 and zero for 0. This masks the shift by 32,
        // which Java treats as a shift by 0.
        return (-bitCount) >> 31 & (getRandom().nextInt() >>> (32 - bitCount));
    }

    @Override
    public final int nextInt() {
        return getRandom().nextInt();
    }

    @Override
    public final long nextLong() {
        return getRandom().nextLong();
    }
}
