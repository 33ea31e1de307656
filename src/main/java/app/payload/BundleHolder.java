package app.payload;

import anim.value.BaseKeyframeValue;

/**
 * BundlePayload and ArticlePayload cast its value to Bundle, so it must hold one.
 */
public final class BundleHolder extends BaseKeyframeValue {

}
