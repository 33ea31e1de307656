package com.soltanor.proxy.fast.stable.tools;

/**
 * Directions. Reordering these constants changes every ordinal() value.
 */
public enum GuideView$Direction {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM,
    LEFT_TOP,
    LEFT_BOTTOM,
    RIGHT_TOP,
    RIGHT_BOTTOM,
    CENTER
}
