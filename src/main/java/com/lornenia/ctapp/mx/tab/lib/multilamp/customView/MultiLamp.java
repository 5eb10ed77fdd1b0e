/*
 * onDraw takes the target at current and turns its view's window position into a rectangle in the
 * overlay's coordinates. It hands that rectangle and the clearing paint to the target's Shape,
 * then writes the text. build must come first, with at least one target.
 */
package com.lornenia.ctapp.mx.tab.lib.multilamp.customView;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.lornenia.ctapp.mx.tab.lib.multilamp.model.Target;

import java.util.ArrayList;

/**
 * Tour overlay laid over the whole window of an activity. It fills the screen with the overlay
 * colour, leaves the current target's shape clear around its view and writes the target's text
 * beside it. build() adds it to the window's decor view with the first target; each click moves
 * to the next target, and the click after the last one removes the overlay.
 */
public class MultiLamp extends View implements View.OnClickListener {
    /**
     * Raw pixels between the view and the text, not scaled by density.
     */
    private static final int MARGIN = 16;

    private Activity activity;
    private int overlayColor;
    private ArrayList<Target> targets;
    private int current;
    private Paint clear, text;
    /**
     * Reused by every onDraw for window positions.
     */
    private int[] own = new int[2], at = new int[2];

    public MultiLamp(Activity activity, int overlayColor) {
        super(activity);
        this.activity = activity;
        this.overlayColor = overlayColor;
        clear = new Paint(Paint.ANTI_ALIAS_FLAG);
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setColor(Color.WHITE);
        // 18 sp converted to pixels with the display metrics, so the size follows the font scale.
        text.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        // Touches stop at the overlay; a tap counts as a click on it.
        setOnClickListener(this);
    }

    public void build(ArrayList<Target> targets) {
        this.targets = targets;
        current = 0;
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onClick(View v) {
        // Example with three targets: clicks move current to 1 and then 2 and redraw; the third
        // click makes it 3 and removes the overlay.
        current++;
        if (current < targets.size()) {
            invalidate();
        } else if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Target target = targets.get(current);
        View view = target.getView();
        getLocationInWindow(own);
        view.getLocationInWindow(at);
        // Subtracting the overlay's own position gives overlay coordinates. With the overlay at
        // (0, 0) and a 50x40 view at (100, 300), the bounds are (100, 300, 150, 340).
        float left = at[0] - own[0], top = at[1] - own[1];
        RectF bounds = new RectF(left, top, left + view.getWidth(), top + view.getHeight());

        // The overlay and the cleared shape go on their own layer so CLEAR leaves the screen
        // below visible instead of punching through to black.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(overlayColor);
        target.getShape().draw(canvas, bounds, clear);
        canvas.restoreToCount(layer);

        if (target.getDirection() == 'r') {
            // The text is drawn after the layer is restored so the clear paint cannot erase it.
            // Adding a third of the text size to the centre lowers the baseline so the letters sit
            // about centred.
            canvas.drawText(target.getText(), bounds.right + MARGIN, bounds.centerY() + text.getTextSize() / 3, text);
        } else if (target.getDirection() == 'b') {
            // The baseline lies one text size below the view plus MARGIN, which puts the top of
            // the text about MARGIN under the view.
            canvas.drawText(target.getText(), bounds.left, bounds.bottom + MARGIN + text.getTextSize(), text);
        }
    }
}
