/*
 * Holds the animatable parts of a transform as a content model: a path-based source, one keyframe
 * value, two typed providers and five list-backed providers, all fixed when it is built. Its
 * toContent gives null for any drawable, composition and layer it is handed.
 */
package anim.value;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;

import com.airbnb.lottie.animation.content.Content;

import com.airbnb.lottie.model.layer.BaseLayer;

import com.airbnb.lottie.model.content.ContentModel;

import com.airbnb.lottie.model.animatable.AnimatablePathValue;

public final class AnimatableTransform implements ContentModel {

    public final AnimatablePathValue source;

    public final KeyframeValue value;

    public final TypedValueProvider firstTyped;

    public final ListValueProvider firstList;

    public final TypedValueProvider secondTyped;

    public final ListValueProvider secondList;

    public final ListValueProvider thirdList;

    public final ListValueProvider fourthList;

    public final ListValueProvider fifthList;

    /**
     * Every field is public and final and is stored exactly as passed, with no null checks, so
     * readers see the providers just as the caller supplied them.
     */
    public AnimatableTransform(AnimatablePathValue source, KeyframeValue value, TypedValueProvider firstTyped, ListValueProvider firstList, TypedValueProvider secondTyped, ListValueProvider secondList, ListValueProvider thirdList, ListValueProvider fourthList, ListValueProvider fifthList) {
        this.source = source;
        this.value = value;
        this.firstTyped = firstTyped;
        this.firstList = firstList;
        this.secondTyped = secondTyped;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.fourthList = fourthList;
        this.fifthList = fifthList;
    }

    @Override
    public final Content toContent(LottieDrawable drawable, LottieComposition composition, BaseLayer baseLayer) {
        return null;
    }
}
