/*
 * One class serves both junk-list buttons. Every kind closes the activity, and kind 1 first opens
 * SimpleCleanActivity with type "clean".
 */
package animation;

import android.content.Intent;
import android.view.View;

import com.soltanor.proxy.fast.stable.clean.plugin.CleanTotalActivity;
import com.soltanor.proxy.fast.stable.clean.plugin.SimpleCleanActivity;

/** The junk list's buttons: 0 back, 1 clean the selected categories. */
public final class CleanTotalClickListener implements View.OnClickListener {
    public final CleanTotalActivity activity;
    public final int kind;

    public CleanTotalClickListener(CleanTotalActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            activity.startActivity(new Intent(activity, SimpleCleanActivity.class).putExtra("type", "clean"));
        }
        // Runs for every kind, so any kind other than 1 acts as back, and the clean screen starts
        // before this one finishes.
        activity.finish();
    }
}
