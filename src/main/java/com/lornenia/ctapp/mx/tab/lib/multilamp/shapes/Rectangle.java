/*
 * Clears exactly the target view's bounds with no padding, so the highlight matches the view's
 * edges.
 */
package com.lornenia.ctapp.mx.tab.lib.multilamp.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * The target view's own rectangle.
 */
public class Rectangle implements Shape {

    @Override
    public void draw(Canvas canvas, RectF bounds, Paint paint) {
        canvas.drawRect(bounds, paint);
    }
}
