package anim.value;

import java.util.List;

import keyframe.KeyframeAnimation;
import keyframe.PathKeyframeAnimation;
import keyframe.PointKeyframeAnimation;
import keyframe.ScalarKeyframeAnimation;
import keyframe.ShapeKeyframeAnimation;
import keyframe.ColorKeyframeAnimation;

public final class TypedValueProvider extends BaseKeyframeValue {

    public final int type;

    @Override
    public final KeyframeAnimation createAnimation() {
        switch (this.type) {
            case 0:
                List list = (List) this.value;
                return new ScalarKeyframeAnimation(list);
            case 1:
                return new PointKeyframeAnimation((List) this.value, 0);
            case 2:
                return new ShapeKeyframeAnimation((List) this.value);
            case 3:
                List list2 = (List) this.value;
                return new PointKeyframeAnimation(list2, 1);
            case 4:
                List list3 = (List) this.value;
                return new PointKeyframeAnimation(list3, 2);
            case 5:
                return createPathAnimation();
            default:
                return new ColorKeyframeAnimation((List) this.value);
        }
    }

    public TypedValueProvider(List list, int i) {
        super(list);
        this.type = i;
    }

    public final PathKeyframeAnimation createPathAnimation() {
        return new PathKeyframeAnimation((List) this.value);
    }
}
