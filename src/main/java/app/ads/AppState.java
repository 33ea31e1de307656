package app.ads;

import com.soltanor.proxy.fast.stable.tools.GuideView;

/**
 * Process-wide holders.
 */
public final class AppState {
    public static GuideView currentGuide;
    public static AppState instance;

    static {
        instance = new AppState();
    }
}
