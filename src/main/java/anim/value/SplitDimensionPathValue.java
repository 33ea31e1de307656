package anim.value;

import java.util.List;

import keyframe.KeyframeAnimation;
import keyframe.SplitDimensionKeyframeAnimation;

public final class SplitDimensionPathValue implements KeyframeValue {

    public final ListValueProvider xDimension;

    public final ListValueProvider yDimension;

    public SplitDimensionPathValue(ListValueProvider xDimension, ListValueProvider yDimension) {
        this.xDimension = xDimension;
        this.yDimension = yDimension;
    }

    @Override
    public final KeyframeAnimation createAnimation() {
        return new SplitDimensionKeyframeAnimation(xDimension.createAnimation(), yDimension.createAnimation());
    }

    @Override
    public final List getKeyframes() {
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public final boolean isStatic() {
        return xDimension.isStatic() && yDimension.isStatic();
    }
}
