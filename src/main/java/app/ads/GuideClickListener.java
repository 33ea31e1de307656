package app.ads;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltanor.proxy.fast.stable.R;

import app.home.FragmentHolder;
import com.soltanor.proxy.fast.stable.tools.GuideView;

/**
 * Handles a tap on the guide. It marks the guide as seen and forwards the tap to the home screen's
 * connect control.
 */
public final class GuideClickListener implements View.OnClickListener {
    public final GuideView guideFragment;
    public final boolean needDismiss;

    public GuideClickListener(GuideView guideFragment, boolean z) {
        this.guideFragment = guideFragment;
        this.needDismiss = z;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GuideView guideFragment = this.guideFragment;
        boolean z = this.needDismiss;
        AdListener2 homeFragment = guideFragment.clickListener;
        // Nothing happens here when the guide has no home fragment. Dismissal below still runs
        // when requested.
        if (homeFragment != null) {
            FragmentHolder holder = (FragmentHolder) homeFragment;
            AdPrefs adPrefs = AdPrefs.instance;
            // FIRST_GUIDE is set before the click is forwarded, so code run by that click already
            // sees the guide as done.
            AdPrefs.putIntPref("FIRST_GUIDE", 1);
            ((ConstraintLayout) holder.fragment.findView(R.id.rocket_go)).callOnClick();
        }
        if (z) {
            guideFragment.dismiss();
        }
    }
}
