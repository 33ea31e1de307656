/*
 * Contract for values that can build a keyframe animation and expose their keyframes.
 */
package anim.value;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

public interface KeyframeValue {
    BaseKeyframeAnimation createAnimation();

    List getKeyframes();

    boolean isStatic();
}
