package com.soltanor.proxy.fast.stable.tools;

/**
 * Shapes. Reordering these constants changes every ordinal() value.
 */
public enum GuideView$ViewShape {
    CIRCULAR,
    ELLIPSE,
    RECTANGULAR
}
