package animation;

public class LottieValueCallback {
    /**
     * One frameInfo per callback, reused by each call. Its contents are valid only during that
     * call, and concurrent calls would overwrite each other.
     */
    public final LottieFrameInfo frameInfo = new LottieFrameInfo();
    public Object value;

    public LottieValueCallback() {
        this.value = null;
    }

    public LottieValueCallback(Object value) {
        this.value = value;
    }

    /**
     * The default ignores the frameInfo and returns the fixed value.
     */
    public Object getValue(LottieFrameInfo frameInfo) {
        return this.value;
    }

    /**
     * Frames and the linear and overall fractions are not passed on. Only the two values and
     * fraction reach getValue.
     */
    public final Object calculateValue(float startFrame,
                                       float endFrame,
                                       Object startValue,
                                       Object endValue,
                                       float linearFraction,
                                       float fraction,
                                       float overallFraction) {
        LottieFrameInfo frameInfo = this.frameInfo;
        frameInfo.startValue = startValue;
        frameInfo.endValue = endValue;
        frameInfo.fraction = fraction;
        return getValue(frameInfo);
    }
}
