/*
 * Runs a deferred draw of an already cached native ad into the screen that owns it. run casts
 * owner to the screen class that kind selects. The home screen draws through its own showNativeAd,
 * while the other screens pass their slot, ad detail and ad frame to render. render draws only
 * when the slot holds an ad and the frame exists, so no load starts here.
 */
package app.ads;

import android.widget.FrameLayout;

import com.soltanor.proxy.fast.stable.R;
import com.soltanor.proxy.fast.stable.persistence.NewAdDetail;
import com.soltanor.proxy.fast.stable.ui.base.RocketApp;
import com.soltanor.proxy.fast.stable.ui.home.HomeFragment;
import com.soltanor.proxy.fast.stable.ui.result.ResultActivity;
import com.soltanor.proxy.fast.stable.ui.scan.WifiMajorActivity;
import com.soltanor.proxy.fast.stable.ui.scan.WifiScanActivity;
import com.soltanor.proxy.fast.stable.ui.scan.WifiTestResultActivity;

/**
 * Draws a screen's cached native ad (kind picks the screen): 7 home, 8 result, 9 WiFi major,
 * 10 WiFi scan, 11 WiFi test result.
 */
public final class CachedNativeAdDrawer implements Runnable {
    public final Object owner;
    public final int kind;

    public CachedNativeAdDrawer(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // A kind that does not match owner's class throws ClassCastException at the cast.
        switch (this.kind) {
            case 7:
                ((HomeFragment) this.owner).showNativeAd();
                return;
            case 8:
                render(InterstitialAdManager.nativeAdsB, RocketApp.adControl.getRtResultNative(),
                        (FrameLayout) ((ResultActivity) this.owner).findViewById(R.id.frame_adview));
                return;
            case 9:
                render(InterstitialAdManager.nativeAdsC, RocketApp.adControl.getRtSOrMNative(),
                        (FrameLayout) ((WifiMajorActivity) this.owner).findViewById(R.id.major_adview));
                return;
            case 10:
                render(InterstitialAdManager.nativeAdsC, RocketApp.adControl.getRtSOrMNative(),
                        (FrameLayout) ((WifiScanActivity) this.owner).findViewById(R.id.scan_adview));
                return;
            // Any kind other than 7 to 10 lands here and is treated as the WiFi test result
            // screen, so kinds 11 and 3 both take this path.
            default:
                render(InterstitialAdManager.nativeAdsB, RocketApp.adControl.getRtResultNative(),
                        (FrameLayout) ((WifiTestResultActivity) this.owner).findViewById(R.id.frame_scan_adview));
                return;
        }
    }

    /**
     * Both null checks matter: findViewById returns null when the current layout lacks the id.
     */
    private static void render(NativeAdSlot loader, NewAdDetail detail, FrameLayout frame) {
        if (loader.nativeAd != null && frame != null) {
            NativeAdRenderer.renderNativeAd(detail, loader, loader.nativeAd, frame);
        }
    }
}
