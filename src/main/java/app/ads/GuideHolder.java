package app.ads;

import com.soltanor.proxy.fast.stable.tools.GuideView;

/**
 * Holds the first-run guide shown over the home screen.
 */
public final class GuideHolder {
    public static GuideView currentGuide;
    public static GuideHolder instance;

    static {
        instance = new GuideHolder();
    }
}
