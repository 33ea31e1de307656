/*
 * Supplies random numbers from the calling thread's ThreadLocalRandom, so each thread draws from
 * its own generator without contention. The range methods take an inclusive origin and an
 * exclusive bound and throw IllegalArgumentException unless origin is below bound. getRandom
 * returns the current thread's instance.
 */
package random;

import app.random.AbstractPlatformRandom;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.jvm.internal.Intrinsics;

public final class ThreadLocalRandomSource extends AbstractPlatformRandom {
    @Override
    public final int nextIntRange(int origin, int bound) {
        return ThreadLocalRandom.current().nextInt(origin, bound);
    }

    @Override
    public final long nextLongRange(long origin, long bound) {
        return ThreadLocalRandom.current().nextLong(origin, bound);
    }

    @Override
    public final Random getRandom() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(current, "current()");
        return current;
    }
}
