package app.ads;

import app.common.AppGlobals;

/**
 * Process-wide holders. cacheStore is assigned before instance in the static block.
 */
public final class AppState {
    public static GuideFragment currentGuide;
    public static AppState instance;
    public static final AppGlobals cacheStore;

    static {
        AppGlobals globals = new AppGlobals(null, 16);
        cacheStore = globals;
        instance = new AppState();
    }
}
