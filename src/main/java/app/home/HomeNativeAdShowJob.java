/*
 * Coroutine body that shows the home-screen native ad in the fragment's ad frame once a native ad
 * sits in the shared slot. It reads the static slot from InterstitialAdManager and marks the
 * fragment so later runs skip it. It then passes the home-native settings from
 * RocketApp.adControl, the slot, the ad and the frame to NativeAdRenderer. create and invoke only
 * rebuild the job and start it; nothing suspends.
 */
package app.home;

import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.soltanor.proxy.fast.stable.R;
import com.soltanor.proxy.fast.stable.persistence.NewAdDetail;
import com.soltanor.proxy.fast.stable.ui.base.RocketApp;
import com.soltanor.proxy.fast.stable.ui.home.HomeFragment;

import app.ads.InterstitialAdManager;
import app.ads.NativeAdSlot;
import app.ads.NativeAdRenderer;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class HomeNativeAdShowJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeFragment fragment;

    public HomeNativeAdShowJob(HomeFragment homeFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = homeFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new HomeNativeAdShowJob(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((HomeNativeAdShowJob) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The slot comes from a static field, so an ad appears here only after other code has
        // filled nativeAd. An empty slot makes the job a no-op that can safely be run again later.
        NativeAdSlot homeNativeSlot = InterstitialAdManager.nativeAdsA;
        // Render the loaded home native ad once per fragment
        if (homeNativeSlot.nativeAd != null) {
            HomeFragment homeFragment = this.fragment;
            if (!homeFragment.hasShownAd) {
                // The flag is set before rendering, so a render that throws still leaves the
                // fragment marked, and no later run retries it.
                homeFragment.hasShownAd = true;
                NewAdDetail rtHomeNative = RocketApp.adControl.getRtHomeNative();
                NativeAd nativeAd = homeNativeSlot.nativeAd;
                FrameLayout frameLayout = (FrameLayout) this.fragment.findView(R.id.frame_adview);
                NativeAdRenderer.renderNativeAd(rtHomeNative, homeNativeSlot, nativeAd, frameLayout);
            }
        }
        return Unit.INSTANCE;
    }
}
