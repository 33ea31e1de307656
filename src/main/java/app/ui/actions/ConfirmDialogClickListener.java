/*
 * Click handler for ConfirmDialog's buttons: mode 0 runs the dialog's confirmListener and any
 * other mode its cancelListener. A null callback is skipped, and the dialog is dismissed either
 * way.
 */
package app.ui.actions;

import kotlin.jvm.functions.Function0;
import android.view.View;

import com.soltanor.proxy.fast.stable.ui.ConfirmDialog;

public final class ConfirmDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final ConfirmDialog dialog;

    public ConfirmDialogClickListener(ConfirmDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                Function0 confirmAction = dialog.confirmListener;
                if (confirmAction != null) {
                    confirmAction.invoke();
                }
                // dismissAllowingStateLoss still dismisses if the host's state is already saved,
                // where dismiss would throw.
                dialog.dismissAllowingStateLoss();
                break;
            }
            default: {
                Function0 cancelAction = dialog.cancelListener;
                if (cancelAction != null) {
                    cancelAction.invoke();
                }
                dialog.dismissAllowingStateLoss();
            }
        }
    }
}
