/*
 * MultiLamp calls draw once per frame. Circle and Rectangle draw with the given paint, and that
 * paint is what erases the overlay.
 */
package com.lornenia.ctapp.mx.tab.lib.multilamp.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Outline that MultiLamp leaves clear around a target. bounds is the target view's area in the
 * overlay's coordinates; paint is the clearing paint.
 */
public interface Shape {
    void draw(Canvas canvas, RectF bounds, Paint paint);
}
