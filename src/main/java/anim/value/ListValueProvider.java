/*
 * Wraps a keyframe list kept by the base class and turns it into a float keyframe animation when
 * asked.
 */
package anim.value;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;

public final class ListValueProvider extends BaseAnimatableValue {

    public ListValueProvider(List list) {
        super(list);
    }

    @Override
    public final BaseKeyframeAnimation createAnimation() {
        // Casts the stored value to a list, so a non-list value fails here with a
        // ClassCastException.
        return new FloatKeyframeAnimation((List) this.value);
    }
}
