/*
 * Callback for WifiScanActivity chosen by mode. Mode 1 returns the TYPE_FUNCTION extra from the
 * launch intent, or null without extras. Mode 0 just finishes the activity, and every other mode
 * opens WifiTestResultActivity before finishing. runAction holds the two finishing paths, and
 * invoke returns Unit after them.
 */
package scan;

import android.content.Intent;
import android.os.BaseBundle;

import com.soltanor.proxy.fast.stable.ui.scan.WifiScanActivity;
import com.soltanor.proxy.fast.stable.ui.scan.WifiTestResultActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ScanFinishLambda extends Lambda implements Function0 {
    public final int mode;
    public final WifiScanActivity activity;

    public ScanFinishLambda(WifiScanActivity activity, int mode) {
        super(0);
        this.mode = mode;
        this.activity = activity;
    }

    public final void runAction() {
        switch (mode) {
            // Mode 0 closes the screen without opening another one.
            case 0:
                activity.finish();
                return;
            default:
                // Any mode other than 0, including 1 if runAction is called directly, opens the
                // test result screen before finishing.
                activity.startActivity(new Intent(activity, WifiTestResultActivity.class));
                activity.finish();
                return;
        }

    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                runAction();
                return Unit.INSTANCE;
            case 1: {
                BaseBundle extras = activity.getIntent().getExtras();
                return extras != null ? extras.getString("TYPE_FUNCTION") : null;
            }
            // ScanSetupCoroutine passes mode 3, which lands here and opens WifiTestResultActivity.
            default:
                runAction();
                return Unit.INSTANCE;
        }

    }
}
