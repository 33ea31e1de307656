/*
 * Animation listener shared by three flows and chosen by variant; only the end event does any
 * work. Variant 0 ends the loading screen's first progress phase: it launches ProgressAnimationJob
 * on the activity's lifecycle scope, reusing the activity's progressAnimator for a final run to
 * 100. Variant 1 ends that final run by invoking the callback. Any other variant sets the home
 * fragment's home_percent text to 100% and launches a DelayedActionJob with the callback. The
 * owner field is cast to LoadingActivity or HomeFragment according to the variant.
 */
package app.loading;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import com.soltanor.proxy.fast.stable.R;
import com.soltanor.proxy.fast.stable.ui.home.HomeFragment;
import com.soltanor.proxy.fast.stable.ui.loading.LoadingActivity;

import app.home.DelayedActionJob;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class ProgressAnimatorListener implements Animator.AnimatorListener {

    public final int variant;
    public final Object owner;
    public final Function0 callback;

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Cancel, like repeat and start, only null-checks the animator in every variant.
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(animator, "animator");
                return;
            case 1:
                Intrinsics.checkNotNullParameter(animator, "animator");
                return;
            default:
                Intrinsics.checkNotNullParameter(animator, "animator");
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(animator, "animator");
                LoadingActivity loadingActivity = (LoadingActivity) this.owner;
                ValueAnimator progressAnimator = loadingActivity.progressAnimator;
                // If the activity has no progressAnimator, the end event is ignored and no final
                // phase runs.
                if (progressAnimator != null) {
                    // launchWhenResumed holds the job until the activity is resumed, so the final
                    // run does not start while the screen is in the background.
                    LifecycleOwnerKt.getLifecycleScope(loadingActivity).launchWhenResumed(new ProgressAnimationJob(progressAnimator, (LoadingActivity) this.owner, this.callback, null));
                    return;
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(animator, "animator");
                // If the activity is not resumed when the run ends, the callback is dropped, and
                // this listener never retries it.
                if (((LoadingActivity) this.owner).resumed) {
                    this.callback.invoke();
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(animator, "animator");
                TextView textView = (TextView) ((HomeFragment) this.owner).findView(R.id.home_percent);
                // When findView returns null, the text update is skipped but the delayed job is
                // still launched.
                if (textView != null) {
                    textView.setText("100%");
                }
                LifecycleOwnerKt.getLifecycleScope((HomeFragment) this.owner).launchWhenResumed(new DelayedActionJob(this.callback, null));
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(animator, "animator");
                return;
            case 1:
                Intrinsics.checkNotNullParameter(animator, "animator");
                return;
            default:
                Intrinsics.checkNotNullParameter(animator, "animator");
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(animator, "animator");
                return;
            case 1:
                Intrinsics.checkNotNullParameter(animator, "animator");
                return;
            default:
                Intrinsics.checkNotNullParameter(animator, "animator");
                return;
        }
    }

    public ProgressAnimatorListener(Object owner, Function0 callback, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.callback = callback;
    }
}
