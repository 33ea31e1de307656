package webview;

import android.view.View;
import android.view.WindowManager;

import checks.KotlinChecks;

/**
 * Pairs a view with its window layout params. Both must be non-null at construction.
 */
public final class ViewWithParams {
    public final View view;
    public final WindowManager.LayoutParams layoutParams;

    public ViewWithParams(View view, WindowManager.LayoutParams param) {
        KotlinChecks.checkNotNullParameter(view, "view");
        KotlinChecks.checkNotNullParameter(param, "param");
        this.view = view;
        this.layoutParams = param;
    }
}
