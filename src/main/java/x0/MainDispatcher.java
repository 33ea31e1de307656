package x0;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The home screen's observer of the connect interstitial (HomeViewModel.proxyList): nothing to draw. */
public final class MainDispatcher implements Function1<Object, Unit> {
    public static final MainDispatcher INSTANCE = new MainDispatcher();

    @Override
    public Unit invoke(Object ad) {
        return Unit.INSTANCE;
    }
}
