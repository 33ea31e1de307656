/*
 * Reacts to observed values in one of several ways chosen by kind, and kind also fixes the owner's
 * type. Kind 0 takes an UpgradeInfo and builds an UpgradeDialog for a HomeActivity owner. Kind 1
 * takes a message and shows a ConfirmDialog. Any other kind treats the owner as a CleanFragment
 * and the value as an AdsConfig. Each dialog is shown only while the FragmentManager has not yet
 * saved its state.
 */
package app.home;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.soltanor.proxy.fast.stable.clean.plugin.CleanFragment;
import com.soltanor.proxy.fast.stable.persistence.AdsConfig;
import com.soltanor.proxy.fast.stable.persistence.UpgradeInfo;
import com.soltanor.proxy.fast.stable.ui.ConfirmDialog;
import com.soltanor.proxy.fast.stable.ui.UpgradeDialog;
import com.soltanor.proxy.fast.stable.ui.home.HomeActivity;

import kotlin.jvm.internal.Intrinsics;
import dialogs.DialogActions;
import app.bus.ObserverWrapper;

public final class HomeCallback extends ObserverWrapper {
    public HomeCallback(Object owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
                UpgradeInfo info = (UpgradeInfo) value;
                if (info != null) {
                    HomeActivity activity = ((HomeActivity) owner);
                    UpgradeDialog dialog = new UpgradeDialog(info);
                    FragmentManager supportFragmentManager = ((HomeActivity) owner).getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                    FragmentManager manager = supportFragmentManager;
                    // FragmentManager refuses fragment transactions once state is saved, so show
                    // is skipped here instead of throwing.
                    if (!manager.isStateSaved()) {
                        dialog.show(manager, "");
                    }
                    // This is assigned even when show was skipped, so upgradeDialog may point to a
                    // dialog that never appeared.
                    activity.upgradeDialog = dialog;
                }
                return;
            }
            case 1: {
                String msg = (String) value;
                // A null or zero-length message counts as nothing to show.
                boolean empty = msg == null || msg.length() == 0;
                if (!empty) {
                    DialogFragment dialog = new ConfirmDialog(msg, ((HomeActivity) owner).getString(2131886367),
                            DialogActions.DEFAULT_CALLBACK, 22);
                    FragmentManager supportFragmentManager = ((HomeActivity) owner).getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                    FragmentManager manager = supportFragmentManager;
                    if (!manager.isStateSaved()) {
                        dialog.show(manager, null);
                    }
                }
                return;
            }
            default: {
                // This runs only when the base activity is on top and a value arrived; otherwise
                // the value is dropped.
                if (((CleanFragment) owner).getBaseActivity().isTopActivity() && value != null) {
                    CleanFragment fragment = ((CleanFragment) owner);
                    AdsConfig config = (AdsConfig) value;

                    // Empty block: only takes and releases the fragment's monitor.
                    synchronized (fragment) {}

                }
                return;
            }
        }
    }

    /**
     * Values 0 and 1 need a HomeActivity owner and all others need a CleanFragment; a mismatch
     * fails with ClassCastException in onChanged.
     */
    public final int kind;
    public final Object owner;
}
