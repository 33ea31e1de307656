/*
 * Holds a keyframe list together with an integer type code and builds the matching keyframe
 * animation kind from them. The code is fixed at construction, and createAnimation reads it on
 * every call. Each call constructs a new animation object, so one provider can be asked repeatedly
 * for animations of the same kind.
 */
package anim.value;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PathKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ScaleKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ColorKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.IntegerKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.TextKeyframeAnimation;

public final class TypedValueProvider extends BaseAnimatableValue {

    /**
     * Type code: 0 scale, 1 point, 2 shape, 3 integer, 4 text, 5 path; every other value, negative
     * ones included, selects color.
     */
    public final int type;

    @Override
    public final BaseKeyframeAnimation createAnimation() {
        switch (this.type) {
            case 0:
                List list = (List) this.value;
                return new ScaleKeyframeAnimation(list);
            case 1:
                return new PointKeyframeAnimation((List) this.value);
            case 2:
                return new ShapeKeyframeAnimation((List) this.value);
            case 3:
                List list2 = (List) this.value;
                return new IntegerKeyframeAnimation(list2);
            case 4:
                List list3 = (List) this.value;
                return new TextKeyframeAnimation(list3);
            case 5:
                return createPathAnimation();
            // Reached for any code outside 0 to 5, so such a code yields a color animation and no
            // error is raised.
            default:
                return new ColorKeyframeAnimation((List) this.value);
        }
    }

    public TypedValueProvider(List keyframes, int type) {
        super(keyframes);
        this.type = type;
    }

    /**
     * Also reached from case 5 of createAnimation; callers that need the concrete path type can
     * call it directly.
     */
    public final PathKeyframeAnimation createPathAnimation() {
        return new PathKeyframeAnimation((List) this.value);
    }
}
