/*
 * Pairs a View with its WindowManager.LayoutParams; the constructor rejects a null for either one
 * before assigning the fields.
 */
package webview;

import android.view.View;
import android.view.WindowManager;

import kotlin.jvm.internal.Intrinsics;

public final class ViewWithParams {
    public final View view;
    public final WindowManager.LayoutParams layoutParams;

    public ViewWithParams(View view, WindowManager.LayoutParams param) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(param, "param");
        this.view = view;
        this.layoutParams = param;
    }
}
