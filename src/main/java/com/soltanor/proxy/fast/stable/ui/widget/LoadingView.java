/*
 * Draws twelve dots on a ring, each one a blend between startColor and endColor. The constructor
 * reads both colours from the loadView styled attributes and prepares one shared fill Paint. Each
 * onDraw gives the dots evenly spaced blend fractions offset by progress, advances progress by one
 * and posts a TimerTaskByKind 150 ms later.
 */
package com.soltanor.proxy.fast.stable.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.soltanor.proxy.fast.stable.R;

import timers.TimerTaskByKind;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingView extends View {
    public final int dotCount;
    public int progress;
    public int startColor;
    public int endColor = -1;
    public float angleStep;
    public Paint paint;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.dotCount = 12;
        this.startColor = ContextCompat.getColor(this.getContext(), R.color.loading_start);
        Intrinsics.checkNotNullParameter(context, "mContext");
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.loadView, 0, 0);
        Intrinsics.checkNotNullExpressionValue(typedArray, "mContext.theme.obtainSty\u2026oadView, defStyleAttr, 0)");
        int i;
        // Styled index 1 sets startColor, falling back to the accent colour. Index 0 sets
        // endColor, falling back to -1, and other indices are ignored.
        for (i = 0; i < typedArray.getIndexCount(); ++i) {
            int attr = typedArray.getIndex(i);
            if (attr != 0) {
                if (attr != 1) {
                    continue;
                }

                this.startColor = typedArray.getColor(attr, ContextCompat.getColor(this.getContext(), R.color.accent));
                continue;
            }

            this.endColor = typedArray.getColor(attr, -1);
        }

        // Splits a full turn of 2π radians into dotCount equal angles, 30 degrees each for 12
        // dots.
        this.angleStep = (((float) (6.28318530717958623 / (((double) this.dotCount)))));
        Paint newPaint = new Paint();
        this.paint = newPaint;
        newPaint.setAntiAlias(true);
        newPaint = this.paint;
        Intrinsics.checkNotNull(newPaint);
        newPaint.setStyle(Paint.Style.FILL);
        typedArray.recycle();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Dots of radius 12 sit on a ring 12 px inside the half width, so their outer edges reach
        // the view's left and right edges.
        int radius = this.getWidth() / 2 - 12;
        int index;
        for (index = 0; index < this.dotCount; ++index) {
            Paint dotPaint = this.paint;
            Intrinsics.checkNotNull(dotPaint);
            // Dot i gets (progress + i) mod 12 twelfths. With progress 0, dot 0 is pure startColor
            // and dot 11 is 11/12 of the way to endColor.
            float fraction = ((float) this.progress) * 1f / (((float) this.dotCount));
            int start = this.startColor;
            int end = this.endColor;
            // Each blended channel is truncated to an int: with fraction 0.5 and alpha going from
            // 0 to 255, the result is 0 + (int)(255 * 0.5) = 127.
            int startAlpha = start >> 24 & 0xFF;
            int startRed = start >> 16 & 0xFF;
            int startGreen = start >> 8 & 0xFF;
            int startBlue = start & 0xFF;
            // Each ARGB channel moves from the start colour towards the end colour
            dotPaint.setColor((startAlpha + (int) (((end >> 24 & 0xFF) - startAlpha) * fraction)) << 24
                    | (startRed + (int) (((end >> 16 & 0xFF) - startRed) * fraction)) << 16
                    | (startGreen + (int) (((end >> 8 & 0xFF) - startGreen) * fraction)) << 8
                    | (startBlue + (int) (fraction * ((end & 0xFF) - startBlue))));
            double center = this.getWidth() / 2;
            float x = (float) (Math.cos(this.angleStep * index) * radius + center);
            float y = (float) (this.getWidth() / 2 - Math.sin(index * this.angleStep) * radius);
            Paint circlePaint = this.paint;
            Intrinsics.checkNotNull(circlePaint);
            canvas.drawCircle(x, y, 12f, circlePaint);
            // After twelve wrapped steps progress is back where it started, so only the increment
            // after the loop shifts the pattern one dot between draws.
            ++this.progress;
            this.progress %= this.dotCount;
        }

        ++this.progress;
        postDelayed(new TimerTaskByKind(this, 3), 150);
    }

    public final void setStartColor(int color) {
        this.startColor = color;
    }
}
