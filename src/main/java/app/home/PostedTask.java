package app.home;

import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.github.shadowsocks.bg.BaseService;
import com.soltanor.proxy.fast.stable.ui.home.HomeFragment;

import app.bus.ObserverWrapper;
import app.bus.ValueWrapper;

/**
 * Work the home screen and the bus post to the main thread (kind picks the job): 10 hands a bus
 * value to its observer, 12 starts the guide image's pulse, 13 is the follow-up of a Stopped state,
 * 14 the follow-up of a speed value.
 */
public final class PostedTask implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;

    public PostedTask(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 10: {
                ObserverWrapper observer = (ObserverWrapper) this.first;
                ValueWrapper value = (ValueWrapper) this.second;
                observer.lastVersion = value.version;
                observer.notifyObserver(value.value);
                return;
            }
            case 12: {
                HomeFragment fragment = (HomeFragment) this.first;
                ImageView guideImage = (ImageView) this.second;
                // The guide image grows and shrinks around its centre until the guide is dismissed.
                ScaleAnimation grow = new ScaleAnimation(1f, 1.15f, 1f, 1.15f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                grow.setDuration(600L);
                grow.setRepeatCount(ScaleAnimation.INFINITE);
                grow.setRepeatMode(ScaleAnimation.REVERSE);
                ScaleAnimation shrink = new ScaleAnimation(1f, 0.95f, 1f, 0.95f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                shrink.setDuration(600L);
                AnimationSet set = new AnimationSet(true);
                set.addAnimation(shrink);
                set.addAnimation(grow);
                fragment.animationTop = grow;
                fragment.animationMiddle = shrink;
                fragment.animationBottom = set;
                guideImage.startAnimation(set);
                return;
            }
            case 13:
                // After the disconnect's ad chance, the status follows the stopped service.
                ((HomeFragment) this.first).handleServiceState((BaseService.State) this.second);
                return;
            default:
                // A speed value: the home native ad is drawn again if it is still owed.
                HomeFragment.refreshAdView((HomeFragment) this.first);
                return;
        }
    }
}
