package app.result;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/** The result screen's button: a gentle endless pulse that draws the eye to it. */
public final class ResultButtonPulse implements Runnable {
    public final View view;

    public ResultButtonPulse(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        ScaleAnimation pulse = new ScaleAnimation(1f, 1.06f, 1f, 1.06f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(600L);
        pulse.setRepeatCount(Animation.INFINITE);
        pulse.setRepeatMode(Animation.REVERSE);
        this.view.startAnimation(pulse);
    }
}
