/*
 * Callback for WifiMajorActivity whose behavior depends on mode. In mode 0 it reads the activity's
 * result type, opens the matching next screen, finishes the activity and returns Unit. Any other
 * mode returns the TYPE_FUNCTION string extra from the activity's launch intent, or null when the
 * intent has no extras.
 */
package scan;

import android.content.Intent;
import android.os.BaseBundle;

import com.github.shadowsocks.Core;
import com.soltanor.proxy.fast.stable.ui.base.RocketApp;
import com.soltanor.proxy.fast.stable.ui.result.ResultActivity;
import com.soltanor.proxy.fast.stable.ui.scan.WifiMajorActivity;
import com.soltanor.proxy.fast.stable.ui.scan.WifiTestResultActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class MajorResultLambda extends Lambda
        implements Function0 {
    public final int mode;
    public final WifiMajorActivity activity;

    public MajorResultLambda(WifiMajorActivity activity,
                             int mode) {
        super(0);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                String type = activity.getResultType();
                // A null or unrecognized type opens nothing and leaves the activity open, though
                // Unit is still returned.
                if (type != null) {
                    // Each case value is matched against type.hashCode(), and equals then confirms
                    // the exact string, so a different string with the same hash reaches break
                    // without acting.
                    switch (type.hashCode()) {
                        case -959951599:
                            if (type.equals("TYPE_CONN")) {
                                // The result type is forwarded as the TYPE_FUNCTION extra, and
                                // finish removes this screen from the back stack.
                                this.activity.startActivity(new Intent(this.activity, ResultActivity.class).putExtra("TYPE_FUNCTION", this.activity.getResultType()));
                                this.activity.finish();
                            }
                            break;
                        case 307020821:
                            if (type.equals("TYPE_DISCO")) {
                                // TYPE_DISCO differs from TYPE_CONN only in calling
                                // Core.INSTANCE.stopService() before opening ResultActivity.
                                Core.INSTANCE.stopService();
                                this.activity.startActivity(new Intent(this.activity, ResultActivity.class).putExtra("TYPE_FUNCTION", this.activity.getResultType()));
                                this.activity.finish();
                            }
                            break;
                        case 319374472:
                            if (type.equals("TYPE_QUICK")) {
                                // For TYPE_QUICK, RocketApp.isEnabled picks
                                // WifiTestResultActivity, which gets no extra; otherwise the code
                                // falls back to ResultActivity like the other types.
                                if (RocketApp.isEnabled) {
                                    this.activity.startActivity(new Intent(this.activity, WifiTestResultActivity.class));
                                    this.activity.finish();
                                } else {
                                    this.activity.startActivity(new Intent(this.activity, ResultActivity.class).putExtra("TYPE_FUNCTION", this.activity.getResultType()));
                                    this.activity.finish();
                                }
                            }
                            break;
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                // Non-zero modes only read data: they open no screen and leave the activity
                // running.
                BaseBundle extras = activity.getIntent().getExtras();
                return extras != null ? extras.getString("TYPE_FUNCTION") : null;
            }
        }

    }
}
