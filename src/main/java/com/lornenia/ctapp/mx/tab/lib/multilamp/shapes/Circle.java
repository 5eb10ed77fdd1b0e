/*
 * Clears a fixed-size circle at the centre of the target's bounds.
 */
package com.lornenia.ctapp.mx.tab.lib.multilamp.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Circle of the given radius (px) centred on the target view.
 */
public class Circle implements Shape {
    /**
     * Fixed, in pixels: a view wider than twice the radius stays partly covered.
     */
    private int radius;

    public Circle(int radius) {
        this.radius = radius;
    }

    @Override
    public void draw(Canvas canvas, RectF bounds, Paint paint) {
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius, paint);
    }
}
