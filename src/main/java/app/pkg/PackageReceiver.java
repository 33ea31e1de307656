package app.pkg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.functions.Function0;

/**
 * The VPN module's package-change listener (AppUtils.registerPackageReceiver): runs the action on
 * each package broadcast; a one-time receiver unregisters itself after the first.
 */
public final class PackageReceiver extends BroadcastReceiver {
    public final Function0 action;
    public final boolean oneTime;

    public PackageReceiver(Function0 action, boolean oneTime) {
        this.action = action;
        this.oneTime = oneTime;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.action.invoke();
        if (this.oneTime) {
            context.unregisterReceiver(this);
        }
    }
}
