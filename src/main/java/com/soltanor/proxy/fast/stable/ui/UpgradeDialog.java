/*
 * Shows an upgrade prompt as a dialog fragment built from an UpgradeInfo. onCreateView inflates
 * the layout, onViewCreated fills in the message text and wires the close and upgrade buttons, and
 * onStart sizes the window and decides whether the dialog may be dismissed. The info survives
 * recreation: onSaveInstanceState writes it as JSON into the saved state, and onCreate reads it
 * back when the field is still null. Views are found through a per-fragment id cache that
 * onDestroyView empties, so lookups after a new view is inflated search the new hierarchy.
 */
package com.soltanor.proxy.fast.stable.ui;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.google.gson.Gson;
import com.soltanor.proxy.fast.stable.R;
import com.soltanor.proxy.fast.stable.persistence.UpgradeInfo;

import java.util.LinkedHashMap;

import app.ui.actions.UpgradeDialogClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class UpgradeDialog extends AppCompatDialogFragment {

    /**
     * Null when the fragment is built through the no-argument constructor until onCreate restores
     * it; every reader below checks it for null.
     */
    public UpgradeInfo upgradeInfo;
    /**
     * Maps view ids (boxed ints) to views found in the current root view; emptied in
     * onDestroyView.
     */
    public LinkedHashMap viewCache;

    public UpgradeDialog(UpgradeInfo upgradeInfo) {
        viewCache = new LinkedHashMap();
        this.upgradeInfo = upgradeInfo;
    }

    /**
     * The system recreates fragments through a no-argument constructor; upgradeInfo then stays
     * null until onCreate fills it from saved state.
     */
    public UpgradeDialog() {
        this(null);
    }

    /** A dialog the system recreates (through the constructor above) gets its info back. */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Only a null field is filled, so info passed to the constructor is never overwritten by
        // saved state.
        if (bundle != null && this.upgradeInfo == null) {
            this.upgradeInfo = new Gson().fromJson(bundle.getString("upgradeInfo"), UpgradeInfo.class);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Stored as a JSON string, so UpgradeInfo needs no Parcelable support to survive
        // recreation.
        bundle.putString("upgradeInfo", new Gson().toJson(this.upgradeInfo));
    }

    @Override
    public void onStart() {
        Window window;
        super.onStart();
        Dialog dialog = getDialog();
        if (!(dialog == null || (window = dialog.getWindow()) == null)) {
            // A transparent window background lets the layout's own shape show. Width MATCH_PARENT
            // (-1) and height WRAP_CONTENT (-2) make the dialog span the screen width and fit its
            // content height.
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = -1;
            attributes.height = -2;
            window.setAttributes(attributes);
        }
        Dialog dialog2 = getDialog();
        if (dialog2 != null) {
            UpgradeInfo info = this.upgradeInfo;
            Integer force;
            boolean cancelable = false;
            // Outside touches cancel the dialog only when isForce() is exactly 1; a null info, a
            // null flag or any other value such as 0 keeps it open.
            if (!(info == null || (force = info.isForce()) == null || force.intValue() != 1)) {
                cancelable = true;
            }
            dialog2.setCanceledOnTouchOutside(cancelable);
        }
        Dialog dialog3 = getDialog();
        if (dialog3 != null) {
            UpgradeInfo info = this.upgradeInfo;
            Integer force;
            boolean cancelable = false;
            if (info == null) {
                force = null;
            } else {
                force = info.isForce();
            }
            // Same test for the back key: only isForce() == 1 makes the dialog cancelable.
            if (force != null && force.intValue() == 1) {
                cancelable = true;
            }
            dialog3.setCancelable(cancelable);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ((TextView) findView(R.id.tv_upgrade_into)).setText(this.upgradeInfo == null ? null : this.upgradeInfo.getInfoEn());
        ImageView closeButton = (ImageView) findView(R.id.btn_close);
        int showClose = 0;
        Integer force;
        if (this.upgradeInfo == null) {
            force = null;
        } else {
            force = this.upgradeInfo.isForce();
        }
        if (force != null && force.intValue() == 1) {
            showClose = 1;
        }
        // VISIBLE (0) when isForce() is 1, otherwise GONE (8), so the close button shows only when
        // the dialog is also cancelable.
        closeButton.setVisibility(showClose != 0 ? 0 : 8);
        ((ImageView) findView(R.id.btn_close)).setOnClickListener(new UpgradeDialogClickListener(this, 0));
        ((TextView) findView(R.id.btn_upgrade)).setOnClickListener(new UpgradeDialogClickListener(this, 1));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.dialog_upgrade, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops views of the destroyed hierarchy; once a new view is created, findView looks them
        // up again.
        viewCache.clear();
    }

    // Looks a view up in the fragment's root view and caches it by id.
    public View findView(int id) {
        LinkedHashMap viewCache = this.viewCache;
        View view = (View) viewCache.get(id);
        // A miss is not cached. With no root view, or no view of that id, the result is null and
        // the next call searches again.
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    viewCache.put(id, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }
}
