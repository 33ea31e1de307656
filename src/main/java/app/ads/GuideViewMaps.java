/*
 * Builds two fixed lookup tables when the class is first loaded. One is indexed by
 * GuideView.Direction ordinal and gives case numbers 1 to 9; the other is indexed by
 * GuideView.ViewShape ordinal and gives 1 to 3. Reading a number here instead of the raw ordinal
 * keeps the numbers stable if the enum constants are reordered.
 */
package app.ads;

import com.soltanor.proxy.fast.stable.tools.GuideView;

public abstract class GuideViewMaps {
    public static final int[] directionCases;
    public static final int[] shapeCases;

    static {
        // Any direction not assigned below keeps the value 0, as does one missing at run time
        // whose NoSuchFieldError is swallowed.
        int[] directions = new int[GuideView.Direction.values().length];
        try {
            directions[GuideView.Direction.TOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            directions[GuideView.Direction.LEFT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            directions[GuideView.Direction.BOTTOM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            directions[GuideView.Direction.CENTER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            directions[GuideView.Direction.RIGHT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            directions[GuideView.Direction.LEFT_TOP.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            directions[GuideView.Direction.LEFT_BOTTOM.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            directions[GuideView.Direction.RIGHT_TOP.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            directions[GuideView.Direction.RIGHT_BOTTOM.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        directionCases = directions;
        // Shapes follow the same pattern: CIRCULAR is 1, ELLIPSE 2, RECTANGULAR 3, and any other
        // constant 0.
        int[] shapes = new int[GuideView.ViewShape.values().length];
        try {
            shapes[GuideView.ViewShape.CIRCULAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            shapes[GuideView.ViewShape.ELLIPSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            shapes[GuideView.ViewShape.RECTANGULAR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        shapeCases = shapes;
    }
}
