package anim.value;

import java.util.List;

import keyframe.KeyframeAnimation;

public interface KeyframeValue {
    KeyframeAnimation createAnimation();

    List getKeyframes();

    boolean isStatic();
}
