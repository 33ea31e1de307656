package app.ads;

import com.soltanor.proxy.fast.stable.tools.GuideView;

/**
 * Process-wide holders. cacheStore is assigned before instance in the static block.
 */
public final class AppState {
    public static GuideView currentGuide;
    public static AppState instance;
    public static final AppGlobals cacheStore;

    static {
        AppGlobals globals = new AppGlobals(null, 16);
        cacheStore = globals;
        instance = new AppState();
    }
}
