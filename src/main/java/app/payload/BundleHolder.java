package app.payload;

import anim.value.BaseAnimatableValue;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

/**
 * BundlePayload and ArticlePayload cast its value to Bundle, so it must hold one.
 */
public final class BundleHolder extends BaseAnimatableValue {

    // A bundle holder shares the keyframe values' class but has no animation.
    @Override
    public final BaseKeyframeAnimation createAnimation() {
        throw new UnsupportedOperationException("A bundle holder has no keyframes.");
    }
}
