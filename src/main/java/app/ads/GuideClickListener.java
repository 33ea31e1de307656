/*
 * Handles a tap on a guide overlay. If the guide has a click callback, it stores 1 under
 * FIRST_GUIDE and simulates a click on the fragment's rocket_go view. It then dismisses the guide
 * when the listener was built with dismiss set.
 */
package app.ads;

import android.view.View;

import com.soltanor.proxy.fast.stable.R;

import app.home.HomeGuideCallback;
import com.soltanor.proxy.fast.stable.tools.GuideView;

public final class GuideClickListener implements View.OnClickListener {
    public final GuideView guide;
    public final boolean needDismiss;

    public GuideClickListener(GuideView guide, boolean dismiss) {
        this.guide = guide;
        this.needDismiss = dismiss;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GuideView guide = this.guide;
        boolean dismiss = this.needDismiss;
        GuideClickCallback callback = guide.clickListener;
        // Nothing happens here when the guide has no click callback. Dismissal below still runs
        // when requested.
        if (callback != null) {
            // The callback must be a HomeGuideCallback; any other implementation makes this cast
            // throw.
            HomeGuideCallback holder = (HomeGuideCallback) callback;
            AppPrefs.putIntPref("FIRST_GUIDE", 1);
            holder.fragment.findView(R.id.rocket_go).callOnClick();
        }
        if (dismiss) {
            guide.dismiss();
        }
    }
}
