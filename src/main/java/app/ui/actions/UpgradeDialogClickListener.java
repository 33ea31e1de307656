/*
 * Click handler for UpgradeDialog's buttons: mode 0 dismisses the dialog, and any other mode opens
 * an ACTION_VIEW intent for a URI parsed from a string resource, leaving the dialog open.
 */
package app.ui.actions;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.soltanor.proxy.fast.stable.ui.UpgradeDialog;

public final class UpgradeDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final UpgradeDialog dialog;

    public UpgradeDialogClickListener(UpgradeDialog upgradeDialog, int mode) {
        this.mode = mode;
        this.dialog = upgradeDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                dialog.dismissAllowingStateLoss();
                break;
            }
            default:
                // The dialog's own startActivity is used, which needs the dialog fragment to be
                // attached to a host.
                dialog.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(dialog.getString(2131886477))));
        }
    }
}
