/*
 * Mutable holder that LottieValueCallback.calculateValue fills before it calls getValue.
 */
package animation;

public final class LottieFrameInfo {
    public Object startValue;
    public Object endValue;
    public float fraction;
}
