package animation;

public class ValueCalculator {
    /**
     * One holder per calculator, reused by each call. Its contents are valid only during that
     * call, and concurrent calls would overwrite each other.
     */
    public final ValueHolder holder = new ValueHolder();
    public Object value;

    public ValueCalculator() {
        this.value = null;
    }

    public ValueCalculator(Object value) {
        this.value = value;
    }

    /**
     * The default ignores the holder and returns the fixed value.
     */
    public Object getValue(ValueHolder valueHolder) {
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
        ValueHolder valueHolder = this.holder;
        valueHolder.startValue = startValue;
        valueHolder.endValue = endValue;
        valueHolder.fraction = fraction;
        return getValue(valueHolder);
    }
}
