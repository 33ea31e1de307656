package helpers;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

/** Window setup of the splash: drawn under a transparent status bar. */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    public static void setup(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }
}
