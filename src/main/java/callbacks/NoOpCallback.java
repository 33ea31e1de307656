package callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The app's non-capturing no-op callbacks: the home screen's observer of the connect interstitial
 * (nothing to draw) and the back handlers of the splash and WiFi scan screens (back does nothing
 * there).
 */
public final class NoOpCallback implements Function1<Object, Unit> {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public Unit invoke(Object value) {
        return Unit.INSTANCE;
    }
}
