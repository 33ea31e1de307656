/*
 * Holds one animation segment: a start and end value, the frames the segment covers, and either
 * one easing interpolator or separate x and y interpolators. The four constructors fill the same
 * fields in different combinations. getStartProgress and getEndProgress turn frames into a 0 to 1
 * fraction of the composition's frame range. They keep the result in a cache, so later calls reuse
 * it.
 */
package animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

public class Keyframe {
    /**
     * Every constructor sets both control points to null, and this class never assigns them
     * afterwards.
     */
    public PointF pathCp1;
    public PointF pathCp2;
    public final LottieComposition composition;
    public final Interpolator interpolator;
    /**
     * Float.MIN_VALUE marks the cache as not yet computed, and getStartProgress replaces it on
     * first use.
     */
    public float startProgressCache;
    public final Object startValue;
    /**
     * Not final, unlike startValue, so code outside the class can replace the end value after
     * construction.
     */
    public Object endValue;
    public float endProgressCache;
    public final float startFrame;
    /**
     * Boxed so that null can mean no end frame, in which case getEndProgress treats the segment as
     * ending at 1.
     */
    public Float endFrame;
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;
    public float startProgress;
    public float endProgress;
    public int startFrameIndex;
    public int endFrameIndex;

    /**
     * Single-interpolator form: xInterpolator and yInterpolator stay null, so isStatic depends
     * only on the interpolator passed here.
     */
    public Keyframe(LottieComposition composition, Object startValue, Object endValue, Interpolator interpolator, float startFrame, Float endFrame) {
        this.startProgress = -3987645.8F;
        this.endProgress = -3987645.8F;
        this.startFrameIndex = 784923401;
        this.endFrameIndex = 784923401;
        this.startProgressCache = Float.MIN_VALUE;
        this.endProgressCache = Float.MIN_VALUE;
        this.pathCp1 = null;
        this.pathCp2 = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Split-axis form: the shared interpolator and endFrame are both null, so with a composition
     * present getEndProgress returns 1.
     */
    public Keyframe(LottieComposition composition, Object startValue, Object endValue, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame) {
        this.startProgress = -3987645.8F;
        this.endProgress = -3987645.8F;
        this.startFrameIndex = 784923401;
        this.endFrameIndex = 784923401;
        this.startProgressCache = Float.MIN_VALUE;
        this.endProgressCache = Float.MIN_VALUE;
        this.pathCp1 = null;
        this.pathCp2 = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    /**
     * Sets all three interpolators, so a caller can supply a shared easing and per-axis easings
     * together.
     */
    public Keyframe(LottieComposition composition, Object startValue, Object endValue, Interpolator interpolator, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame, Float endFrame) {
        this.startProgress = -3987645.8F;
        this.endProgress = -3987645.8F;
        this.startFrameIndex = 784923401;
        this.endFrameIndex = 784923401;
        this.startProgressCache = Float.MIN_VALUE;
        this.endProgressCache = Float.MIN_VALUE;
        this.pathCp1 = null;
        this.pathCp2 = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Constant-value form: start and end are the same object and there is no composition, so
     * progress is always 0 to 1 and isStatic is true. startFrame is Float.MIN_VALUE and endFrame
     * is Float.MAX_VALUE.
     */
    public Keyframe(Object value) {
        this.startProgress = -3987645.8F;
        this.endProgress = -3987645.8F;
        this.startFrameIndex = 784923401;
        this.endFrameIndex = 784923401;
        this.startProgressCache = Float.MIN_VALUE;
        this.endProgressCache = Float.MIN_VALUE;
        this.pathCp1 = null;
        this.pathCp2 = null;
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.valueOf(Float.MAX_VALUE);
    }

    /**
     * True only when all three interpolators are null, which is the case for the single-value
     * constructor.
     */
    public final boolean isStatic() {
        if (this.interpolator == null && this.xInterpolator == null && this.yInterpolator == null) return true;
        return false;
    }

    public final float getStartProgress() {
        LottieComposition composition = this.composition;
        // Without a composition there is no frame range, so the segment counts as starting at the
        // beginning.
        if (composition == null) {
            return 0.0F;
        }
        if (this.startProgressCache == Float.MIN_VALUE) {
            // Example: composition frames 0 to 60 and startFrame 15 give (15 - 0) / 60 = 0.25. If
            // the composition's start and end frames are equal, float division gives infinity or
            // NaN rather than throwing.
            this.startProgressCache = (this.startFrame - composition.getStartFrame()) /
                    (composition.getEndFrame() - composition.getStartFrame());
        }
        return this.startProgressCache;
    }

    public final float getEndProgress() {
        if (this.composition == null) {
            return 1.0F;
        }
        if (this.endProgressCache == Float.MIN_VALUE) {
            if (this.endFrame == null) {
                this.endProgressCache = 1.0F;
            } else {
                // Builds on getStartProgress, which also fills the start cache. Example: frames 0
                // to 60, startFrame 15 and endFrame 45 give 0.25 + 30 / 60 = 0.75.
                this.endProgressCache = getStartProgress() + ((this.endFrame -
                                this.startFrame) /
                        (this.composition.getEndFrame() -
                                this.composition.getStartFrame()));
            }
        }
        return this.endProgressCache;
    }

    @Override
    public final String toString() {
        // Prints values, frames and the shared interpolator only; the x and y interpolators and
        // progress values are left out.
        StringBuilder sb = new StringBuilder();
        sb.append("Keyframe{startValue=");
        sb.append(this.startValue);
        sb.append(", endValue=");
        sb.append(this.endValue);
        sb.append(", startFrame=");
        sb.append(this.startFrame);
        sb.append(", endFrame=");
        sb.append(this.endFrame);
        sb.append(", interpolator=");
        sb.append(this.interpolator);
        sb.append('}');
        return sb.toString();
    }
}
