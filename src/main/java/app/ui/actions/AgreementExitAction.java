/*
 * Function0 callback that closes SetActivity, and for any mode but 0 opens AgreementActivity
 * first. SetActivityClickListener passes it to InterstitialAdManager.showAd as the action that
 * runs with the interstitial.
 */
package app.ui.actions;

import android.content.Intent;

import com.soltanor.proxy.fast.stable.ui.AgreementActivity;
import com.soltanor.proxy.fast.stable.ui.SetActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * invoke returns Unit.INSTANCE for every mode. Mode 0 finishes the activity; any other mode starts
 * AgreementActivity first and then finishes.
 */
public final class AgreementExitAction extends Lambda implements Function0 {
    public final int mode;
    public final SetActivity activity;

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                perform();
                return Unit.INSTANCE;
            default:
                perform();
                return Unit.INSTANCE;
        }
    }

    /**
     * The new screen is started before finish, so the activity is replaced by the agreement screen
     * instead of just closing.
     */
    public final void perform() {
        switch (this.mode) {
            case 0:
                activity.finish();
                return;
            default:
                activity.startActivity(new Intent(activity, AgreementActivity.class));
                activity.finish();
                return;
        }
    }

    /**
     * super(0) declares arity zero, which matches Function0.
     */
    public AgreementExitAction(SetActivity setActivity, int mode) {
        super(0);
        this.mode = mode;
        this.activity = setActivity;
    }
}
