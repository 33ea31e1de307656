package app.ui.actions;

import android.content.Intent;

import com.soltanor.proxy.fast.stable.ui.AgreementActivity;
import com.soltanor.proxy.fast.stable.ui.SetActivity;

import q2.k_2;

/**
 * invoke returns d2.k_2.a for every mode. Mode 0 finishes the activity; any other mode starts
 * AgreementActivity first and then finishes.
 */
public final class AgreementExitAction extends k_2 implements p2.a_2 {
    public final int mode;
    public final SetActivity activity;

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                perform();
                return d2.k_2.a;
            default:
                perform();
                return d2.k_2.a;
        }
    }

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

    public AgreementExitAction(SetActivity setActivity, int n) {
        super(0);
        this.mode = n;
        this.activity = setActivity;
    }
}
