/*
 * Draws a native ad into the activity's frame_adview when the bus posts an AdsConfig for this
 * observer's location. onChanged checks the activity, the value's type, the location, the ad's
 * type and the slot's type. It then hands off to NativeAdRenderer with the result-screen native
 * detail and the nativeAdsB slot.
 */
package animation;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.soltanor.proxy.fast.stable.R;
import com.soltanor.proxy.fast.stable.persistence.AdsConfig;
import com.soltanor.proxy.fast.stable.tools.AdLocation;
import com.soltanor.proxy.fast.stable.ui.base.BaseActivity;

import app.ads.InterstitialAdManager;
import app.ads.NativeAdRenderer;
import app.bus.ObserverWrapper;

/**
 * Observer of "native_ad_loaded": a native ad posted for this screen's location (an AdsConfig whose
 * adInfo is the ad) is drawn into the screen's ad slot.
 */
public final class NativeAdObserver extends ObserverWrapper {
    public final BaseActivity activity;
    public final AdLocation location;

    /**
     * With this constructor activity is null, so onChanged returns at once and nothing is drawn.
     */
    public NativeAdObserver() {
        this(null, null);
    }

    public NativeAdObserver(BaseActivity activity, AdLocation location) {
        this.activity = activity;
        this.location = location;
    }

    @Override
    public void onChanged(Object value) {
        if (activity == null || !(value instanceof AdsConfig)) {
            return;
        }
        AdsConfig config = (AdsConfig) value;
        // A missing slot, or one that is not a FrameLayout, simply skips the draw.
        View slot = activity.findViewById(R.id.frame_adview);
        if (config.getAdLocation() == location && config.getAdInfo() instanceof NativeAd && slot instanceof FrameLayout) {
            NativeAdRenderer.renderNativeAd(com.soltanor.proxy.fast.stable.ui.base.RocketApp.adControl.getRtResultNative(),
                    InterstitialAdManager.nativeAdsB, (NativeAd) config.getAdInfo(), (FrameLayout) slot);
        }
    }
}
