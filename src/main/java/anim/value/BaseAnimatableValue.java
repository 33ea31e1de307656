/*
 * Base for keyframe-backed animatable values. value holds the list from the list constructor or a
 * Bundle from the no-argument one. getKeyframes and isStatic both read value as a List.
 */
package anim.value;

import android.os.Bundle;

import animation.Keyframe;

import java.util.Arrays;
import java.util.List;

/* Mode 0 holds a keyframe list, mode 1 holds a Bundle. */
public abstract class BaseAnimatableValue implements KeyframeValue {

    public final int mode;

    public Object value;

    public BaseAnimatableValue(List list) {
        this.mode = 0;
        this.value = list;
    }

    @Override
    public final String toString() {
        switch (this.mode) {
            case 0:
                StringBuilder sb = new StringBuilder();
                // An empty list gives an empty string.
                if (!((List) this.value).isEmpty()) {
                    sb.append("values=");
                    sb.append(Arrays.toString(((List) this.value).toArray()));
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    public BaseAnimatableValue() {
        this.mode = 1;
        this.value = new Bundle();
    }

    @Override
    public final List getKeyframes() {
        return (List) this.value;
    }

    @Override
    public final boolean isStatic() {
        // Static for an empty list or for a single static keyframe. Since && binds before ||, two
        // or more keyframes are never static.
        return ((List) this.value).isEmpty() || ((List) this.value).size() == 1 && ((Keyframe) ((List) this.value).get(0)).isStatic();
    }
}
