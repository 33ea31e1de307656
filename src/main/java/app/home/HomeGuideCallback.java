package app.home;

import com.soltanor.proxy.fast.stable.ui.home.HomeFragment;

import app.ads.AdListener2;

/**
 * Binds the home fragment to AdListener2 and declares no methods of its own.
 */
public final class HomeGuideCallback implements AdListener2 {
    public final HomeFragment fragment;

    public HomeGuideCallback(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
