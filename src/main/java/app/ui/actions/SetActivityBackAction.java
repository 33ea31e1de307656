package app.ui.actions;

import android.widget.ImageView;

import com.soltanor.proxy.fast.stable.R;
import com.soltanor.proxy.fast.stable.ui.SetActivity;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class SetActivityBackAction extends Lambda implements Function1 {
    public final int mode;
    public final SetActivity activity;

    @Override
    public final Object invoke(Object obj) {
        // Mode 0 clicks menu_close and throws if that view is missing; other modes keep the IP
        // fetched for the banner.
        switch (this.mode) {
            case 0:
                // Back press closes the menu
                ((ImageView) activity.findView(R.id.menu_close)).callOnClick();
                return Unit.INSTANCE;
            default:
                Objects.requireNonNull(activity);
                // The public IP at banner load, read as the load IP of its revenue rows.
                activity.pageTitle = (String) obj;
                return Unit.INSTANCE;
        }
    }

    public SetActivityBackAction(SetActivity setActivity, int n) {
        super(1);
        this.mode = n;
        this.activity = setActivity;
    }
}
