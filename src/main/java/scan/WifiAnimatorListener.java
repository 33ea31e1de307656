/*
 * Animation listener shared by the Wi-Fi major and scan screens, switched by mode. Only
 * onAnimationEnd acts on the animation. Mode 0 casts the activity to WifiMajorActivity and
 * launches MajorEndCoroutine, and any other mode casts it to WifiScanActivity and launches
 * ScanSetupCoroutine. Both go through launchWhenResumed on the activity's lifecycle scope. The
 * start, repeat and cancel callbacks only check that the animator is non-null.
 */
package scan;

import android.animation.Animator;

import androidx.lifecycle.LifecycleOwnerKt;

import com.soltanor.proxy.fast.stable.ui.base.BaseActivity;
import com.soltanor.proxy.fast.stable.ui.scan.WifiMajorActivity;
import com.soltanor.proxy.fast.stable.ui.scan.WifiScanActivity;

import kotlin.jvm.internal.Intrinsics;

public final class WifiAnimatorListener implements Animator.AnimatorListener {
    public final int mode;
    public final BaseActivity activity;

    /**
     * The mode must match the activity type: mode 0 needs a WifiMajorActivity and any other value
     * a WifiScanActivity, or onAnimationEnd throws ClassCastException.
     */
    public WifiAnimatorListener(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(animator, "animator");
                return;
            default:
                Intrinsics.checkNotNullParameter(animator, "animator");
                return;
        }

    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(animator, "animator");
                // launchWhenResumed holds the block until the activity is resumed, so an animation
                // ending in the background does not show the ad then. The lifecycle scope cancels
                // the block when the activity is destroyed.
                LifecycleOwnerKt.getLifecycleScope((WifiMajorActivity) activity)
                        .launchWhenResumed(new MajorEndCoroutine((WifiMajorActivity) activity,
                                null));
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(animator, "animator");
                // The instance built with a null continuation only serves as a template: its
                // invoke calls create, which makes a new instance bound to the real continuation.
                LifecycleOwnerKt.getLifecycleScope((WifiScanActivity) activity)
                        .launchWhenResumed(new ScanSetupCoroutine((WifiScanActivity) activity,
                                null));
                return;
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(animator, "animator");
                return;
            default:
                Intrinsics.checkNotNullParameter(animator, "animator");
                return;
        }

    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(animator, "animator");
                return;
            default:
                Intrinsics.checkNotNullParameter(animator, "animator");
                return;
        }

    }
}
