/*
 * Drives the end of the loading screen as Function0 callbacks. Variant 1 shows the splash
 * interstitial through InterstitialAdManager and hands it a new variant-0 step as the follow-up.
 * That step opens HomeActivity and finishes the loading activity. Any other variant returns the
 * factory held in the activity's vmFactory.
 */
package app.loading;

import android.content.Intent;

import com.soltanor.proxy.fast.stable.ui.base.RocketApp;
import com.soltanor.proxy.fast.stable.ui.home.HomeActivity;
import com.soltanor.proxy.fast.stable.ui.loading.LoadingActivity;
import com.soltanor.proxy.fast.stable.ui.loading.LoadingVMFactory;

import java.util.Objects;

import app.ads.AdPlacement;
import app.ads.InterstitialAdManager;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;


public final class LoadingStep extends Lambda implements Function0 {

    // 0: open the home screen, 1: show the loading ad and then open home, otherwise: the view-model factory
    public final int variant;
    public final LoadingActivity activity;

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                execute();
                return Unit.INSTANCE;
            case 1:
                execute();
                return Unit.INSTANCE;
            default:
                // Variants 0 and 1 return Unit, while this branch returns the factory, so callers
                // must know which variant they built.
                return (LoadingVMFactory) this.activity.vmFactory.getValue();
        }
    }

    public final void execute() {
        switch (this.variant) {
            case 0:
                LoadingActivity activity = this.activity;
                Objects.requireNonNull(activity);
                activity.startActivity(new Intent(activity, HomeActivity.class));
                // Finishing after startActivity takes the loading screen off the back stack, so
                // Back from home does not return to it.
                activity.finish();
                return;
            default:
                LoadingActivity activity2 = this.activity;
                Objects.requireNonNull(activity2);
                AdPlacement adHolder = InterstitialAdManager.splashAds;
                // The splash placement and the loading setting from the ad control are passed with
                // a variant-0 step, which the ad manager runs to move on to home.
                InterstitialAdManager.showAd(activity2, adHolder, RocketApp.adControl.getRtLoading(), new LoadingStep(activity2, 0));
                return;
        }
    }

    public LoadingStep(LoadingActivity loadingActivity, int variant) {
        super(0);
        this.variant = variant;
        this.activity = loadingActivity;
    }
}
