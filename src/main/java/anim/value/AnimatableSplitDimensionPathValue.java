/*
 * Pairs two separately keyframed providers, one per axis, into one animatable position.
 * createAnimation builds each provider's animation and wraps both in a
 * SplitDimensionPathKeyframeAnimation. The pair has no single keyframe list of its own, so
 * getKeyframes throws.
 */
package anim.value;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.SplitDimensionPathKeyframeAnimation;

public final class AnimatableSplitDimensionPathValue implements KeyframeValue {

    public final ListValueProvider xDimension;

    public final ListValueProvider yDimension;

    public AnimatableSplitDimensionPathValue(ListValueProvider xDimension, ListValueProvider yDimension) {
        this.xDimension = xDimension;
        this.yDimension = yDimension;
    }

    @Override
    public final BaseKeyframeAnimation createAnimation() {
        return new SplitDimensionPathKeyframeAnimation(xDimension.createAnimation(), yDimension.createAnimation());
    }

    @Override
    public final List getKeyframes() {
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public final boolean isStatic() {
        // Static only if both axes are; because of the short-circuit &&, an animated x skips the y
        // check.
        return xDimension.isStatic() && yDimension.isStatic();
    }
}
