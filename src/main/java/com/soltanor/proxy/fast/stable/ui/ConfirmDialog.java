/*
 * Dialog fragment showing an optional title, content and left button, each hidden when its string
 * is null or empty, plus a right button. The constructor fills the fields through a
 * default-selecting bit mask. onViewCreated fills the views and attaches click listeners through
 * an id cache, and onStart sizes the window and decides whether back or an outside touch may
 * dismiss it. onDestroyView empties the cache.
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.soltanor.proxy.fast.stable.R;

import java.util.LinkedHashMap;

import app.ui.actions.ConfirmDialogClickListener;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmDialog extends AppCompatDialogFragment {
    public LinkedHashMap viewCache = new LinkedHashMap();
    public final String content;
    public final Function0 confirmListener;
    public final String leftText;
    /**
     * Both constructors set this to null.
     */
    public final Function0 cancelListener;
    public final String rightText;
    public final String title;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.dialog_confirm, viewGroup, false);
    }

    @Override
    public final void onStart() {
        Window window;
        super.onStart();
        Dialog dialog = getDialog();
        if (!(dialog == null || (window = dialog.getWindow()) == null)) {
            // Transparent background (color 0); width -1 is MATCH_PARENT and height -2 is
            // WRAP_CONTENT.
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = -1;
            attributes.height = -2;
            window.setAttributes(attributes);
        }
        Dialog dialog2 = getDialog();
        if (dialog2 != null) {
            // Outside-touch and back dismissal are allowed only when leftText is non-empty; for
            // example, leftText "" gives false for both.
            dialog2.setCanceledOnTouchOutside(!(this.leftText == null || this.leftText.length() == 0));
        }
        Dialog dialog3 = getDialog();
        if (dialog3 != null) {
            dialog3.setCancelable(!(this.leftText == null || this.leftText.length() == 0));
        }
    }

    /**
     * Returns the cached view or looks it up under the fragment's root view; it returns null
     * before the view exists or for a missing id, and such misses are not cached.
     */
    public final View findView(int id) {
        LinkedHashMap map = viewCache;
        View view = (View) map.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            if (root == null || (view = root.findViewById(id)) == null) {
                return null;
            }
            map.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        CharSequence titleText = this.title;
        // Title, content and left button get their text and visibility 0 (VISIBLE), or visibility
        // 8 (GONE) when null or empty.
        boolean noTitle = titleText == null || titleText.length() == 0;
        if (!noTitle) {
            ((TextView) findView(R.id.tv_title)).setText(this.title);
            findView(R.id.tv_title).setVisibility(0);
        } else {
            findView(R.id.tv_title).setVisibility(8);
        }
        CharSequence contentText = this.content;
        boolean noContent = contentText == null || contentText.length() == 0;
        if (!noContent) {
            ((TextView) findView(R.id.tv_content)).setText(this.content);
            findView(R.id.tv_content).setVisibility(0);
        } else {
            findView(R.id.tv_content).setVisibility(8);
        }
        CharSequence leftLabel = this.leftText;
        boolean noLeftText = leftLabel == null || leftLabel.length() == 0;
        if (!noLeftText) {
            ((TextView) findView(R.id.btn_left)).setText(this.leftText);
            findView(R.id.btn_left).setVisibility(0);
        } else {
            findView(R.id.btn_left).setVisibility(8);
        }
        CharSequence rightLabel = this.rightText;
        // The right button is never hidden; an empty rightText keeps the label from the layout.
        boolean noRightText = rightLabel == null || rightLabel.length() == 0;
        if (!noRightText) {
            ((TextView) findView(R.id.btn_right)).setText(this.rightText);
        }
        // Both buttons share one listener class, told apart by the int 0 or 1.
        findView(R.id.btn_left).setOnClickListener(new ConfirmDialogClickListener(this, 0));
        findView(R.id.btn_right).setOnClickListener(new ConfirmDialogClickListener(this, 1));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed view tree; clearing makes the next onViewCreated
        // look them up afresh.
        viewCache.clear();
    }

    /**
     * Mask 63 sets every default: title, content, left and right text become "" and
     * confirmListener becomes null.
     */
    public ConfirmDialog() {
        this(null, null, null, 63);
    }

    /**
     * Without bit 2 or 4, content or left text becomes null, never a passed value. For example,
     * mask 6 keeps the given title, right text and listener and sets content and left text to "".
     */
    public ConfirmDialog(String title, String rightText, Function0 confirmListener, int defaultsMask) {
        // Each set bit of the mask selects the default value of the matching field
        this.title = (defaultsMask & 1) != 0 ? "" : title;
        this.content = (defaultsMask & 2) != 0 ? "" : null;
        this.leftText = (defaultsMask & 4) != 0 ? "" : null;
        this.rightText = (defaultsMask & 8) != 0 ? "" : rightText;
        this.cancelListener = null;
        this.confirmListener = (defaultsMask & 0x20) != 0 ? null : confirmListener;
    }

}
