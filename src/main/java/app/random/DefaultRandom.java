package app.random;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;


public final class DefaultRandom extends AbstractPlatformRandom {
    public final ThreadLocal implStorage = ThreadLocal.withInitial(Random::new);

    @Override
    public final Random getRandom() {
        // A storage that yields no Random fails here with a named message.
        Object obj = this.implStorage.get();
        Intrinsics.checkNotNullExpressionValue(obj, "implStorage.get()");
        return (Random) obj;
    }
}
