package app.home;

import com.soltanor.proxy.fast.stable.ui.home.HomeFragment;

import app.ads.GuideClickCallback;

/**
 * Binds the home fragment to GuideClickCallback and declares no methods of its own.
 */
public final class HomeGuideCallback implements GuideClickCallback {
    public final HomeFragment fragment;

    public HomeGuideCallback(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
