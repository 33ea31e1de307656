/*
 * Draws a dimming overlay with a see-through hole over a target view and pins a caller-supplied
 * guide view beside it. Callers configure it through the setters; nothing is placed until
 * onGlobalLayout sees the target with a non-zero width, then it detaches from the target's view
 * tree observer, adds the guide view once and invalidates. onDraw recomputes the hole on every
 * frame, and dismiss stores a per-target flag and detaches the overlay.
 */
package com.soltanor.proxy.fast.stable.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import app.ads.GuideClickCallback;
import app.ads.GuideViewMaps;

/**
 * First-run guide: a full-screen overlay in bgColor with a hole of the given shape over the
 * target view, and the custom guide view placed in the given direction from it. Dismissing it
 * records that the guide for this target was shown.
 */
public final class GuideView extends RelativeLayout implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Context guideContext;
    public final String prefsName;
    public View targetView;
    public View customGuideView;
    public Direction direction = Direction.CENTER;
    public ViewShape shape = ViewShape.CIRCULAR;
    public int bgColor;
    public boolean dismissOnTouch = true;
    public boolean firstShow = true;
    /** The click callback (the home screen's HomeGuideCallback). */
    public GuideClickCallback clickListener;
    /**
     * Reused buffers for getLocationInWindow, so layout and each draw allocate no arrays.
     */
    private final int[] targetLocation = new int[2];
    private final int[] ownLocation = new int[2];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GuideView(Context context) {
        super(context);
        this.guideContext = context;
        this.prefsName = "guide_view";
        // ViewGroups skip onDraw by default; without this the overlay and its hole would never be
        // drawn.
        setWillNotDraw(false);
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    public void setCustomGuideView(View customGuideView) {
        this.customGuideView = customGuideView;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public void setShape(ViewShape shape) {
        this.shape = shape;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setOnclickListener(GuideClickCallback listener) {
        this.clickListener = listener;
    }

    /** Once the target is laid out, places the guide view and redraws the hole. */
    @Override
    public void onGlobalLayout() {
        // A zero width means the target is not laid out yet; returning keeps this listener
        // registered for the next pass.
        if (targetView == null || targetView.getWidth() == 0) {
            return;
        }
        targetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Adding only a parentless guide view avoids the exception addView throws for a view that
        // already has a parent, and keeps a repeat pass from adding it twice.
        if (customGuideView != null && customGuideView.getParent() == null) {
            // Unspecified specs let the guide view take its own content size.
            customGuideView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            targetView.getLocationInWindow(targetLocation);
            int width = customGuideView.getMeasuredWidth();
            int height = customGuideView.getMeasuredHeight();
            int centerX = targetLocation[0] + targetView.getWidth() / 2;
            int centerY = targetLocation[1] + targetView.getHeight() / 2;
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Default placement centres the guide on the target: a target at window (100, 200)
            // sized 80x40 with a 120x60 guide gives left 80, top 190; case 1 then moves top to
            // 140, just above the target.
            int left = centerX - width / 2;
            int top = centerY - height / 2;
            switch (GuideViewMaps.directionCases[direction.ordinal()]) {
                case 1: top = targetLocation[1] - height; break;
                case 2: left = targetLocation[0] - width; break;
                case 3: top = targetLocation[1] + targetView.getHeight(); break;
                case 5: left = targetLocation[0] + targetView.getWidth(); break;
                case 6: left = targetLocation[0] - width; top = targetLocation[1] - height; break;
                case 7: left = targetLocation[0] - width; top = targetLocation[1] + targetView.getHeight(); break;
                case 8: left = targetLocation[0] + targetView.getWidth(); top = targetLocation[1] - height; break;
                case 9: left = targetLocation[0] + targetView.getWidth(); top = targetLocation[1] + targetView.getHeight(); break;
                default: break; // 4: CENTER
            }
            // Margins are window coordinates, so the guide lines up with the target only when this
            // layout's own origin is at the window origin.
            params.leftMargin = left;
            params.topMargin = top;
            addView(customGuideView, params);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        // With even-odd fill the shape added below is covered twice and left unpainted, cutting
        // the hole out of this full-size rectangle.
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (targetView != null && targetView.getWidth() > 0) {
            targetView.getLocationInWindow(targetLocation);
            getLocationInWindow(ownLocation);
            // The target's position is made relative to this view by subtracting this view's own
            // window position.
            float left = targetLocation[0] - ownLocation[0];
            float top = targetLocation[1] - ownLocation[1];
            float right = left + targetView.getWidth();
            float bottom = top + targetView.getHeight();
            switch (GuideViewMaps.shapeCases[shape.ordinal()]) {
                case 2: path.addOval(left, top, right, bottom, Path.Direction.CW); break;
                case 3: path.addRect(left, top, right, bottom, Path.Direction.CW); break;
                default: // 1: CIRCULAR
                    // The radius is half the longer side, so an 80x40 target gets a circle of
                    // radius 40 that covers it completely.
                    path.addCircle((left + right) / 2, (top + bottom) / 2, Math.max(right - left, bottom - top) / 2, Path.Direction.CW);
                    break;
            }
        }
        // bgColor stays 0, fully transparent, until setBgColor is called.
        paint.setColor(bgColor);
        canvas.drawPath(path, paint);
    }

    /** Removes the guide and records that it was shown for this target. */
    public void dismiss() {
        if (targetView != null) {
            // The key is per view id, so targets that share an id share the flag.
            guideContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
                    .putBoolean("show_guide_on_view_" + targetView.getId(), true).apply();
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // Removing the children detaches the guide view, so it can be given another parent later.
        removeAllViews();
    }

/**
 * Directions. Reordering these constants changes every ordinal() value.
 */
public enum Direction {
    /**
     * The ordinal indexes GuideViewMaps.directionCases, whose value picks the placement branch in
     * onGlobalLayout.
     */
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

/**
 * Shapes. Reordering these constants changes every ordinal() value.
 */
public enum ViewShape {
    /**
     * The ordinal indexes GuideViewMaps.shapeCases; case 2 draws an oval, 3 a rectangle, and any
     * other value a circle.
     */
    CIRCULAR,
    ELLIPSE,
    RECTANGULAR
}
}
