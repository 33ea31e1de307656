package app.ui.actions;

import android.widget.ImageView;

import com.soltanor.proxy.fast.stable.R$id;
import com.soltanor.proxy.fast.stable.ui.SetActivity;

import java.util.Objects;

import p2.l_2;

import q2.k_2;

public final class SetActivityBackAction extends k_2 implements l_2 {
    public final int mode;
    public final SetActivity activity;

    @Override
    public final Object invoke(Object obj) {
        // Mode 0 clicks menu_close and throws if that view is missing; other modes only require a
        // non-null activity.
        switch (this.mode) {
            case 0:
                // Back press closes the menu
                ((ImageView) activity.findView(R$id.menu_close)).callOnClick();
                return d2.k_2.a;
            default:
                Objects.requireNonNull(activity);
                return d2.k_2.a;
        }
    }

    public SetActivityBackAction(SetActivity setActivity, int n) {
        super(1);
        this.mode = n;
        this.activity = setActivity;
    }
}
