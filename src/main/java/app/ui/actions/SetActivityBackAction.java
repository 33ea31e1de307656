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
    public final Object invoke(Object value) {
        // Mode 0 clicks menu_close and throws if that view is missing; mode 1 keeps the public IP
        // fetched at the banner's load (its revenue rows' load IP).
        switch (this.mode) {
            case 0:
                // Back press closes the menu
                ((ImageView) activity.findView(R.id.menu_close)).callOnClick();
                return Unit.INSTANCE;
            default:
                Objects.requireNonNull(activity);
                activity.pageTitle = (String) value;
                return Unit.INSTANCE;
        }
    }

    public SetActivityBackAction(SetActivity setActivity, int mode) {
        super(1);
        this.mode = mode;
        this.activity = setActivity;
    }
}
