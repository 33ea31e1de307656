/*
 * Gives each thread its own java.util.Random through a ThreadLocal and creates it on that thread's
 * first getRandom call, so threads never share one generator.
 */
package app.random;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;


public final class DefaultRandom extends AbstractPlatformRandom {
    public final ThreadLocal implStorage = ThreadLocal.withInitial(Random::new);

    @Override
    public final Random getRandom() {
        Object random = this.implStorage.get();
        Intrinsics.checkNotNullExpressionValue(random, "implStorage.get()");
        return (Random) random;
    }
}
