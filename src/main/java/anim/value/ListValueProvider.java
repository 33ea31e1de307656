package anim.value;

import java.util.List;

import keyframe.KeyframeAnimation;
import keyframe.MultiDimensionalKeyframeAnimation;

public final class ListValueProvider extends BaseKeyframeValue {

    public ListValueProvider(List list) {
        super(list);
    }

    @Override
    public final KeyframeAnimation createAnimation() {
        return new MultiDimensionalKeyframeAnimation((List) this.value);
    }
}
