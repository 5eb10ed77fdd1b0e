// Stand-in for the ExpandableLayout library (com.github.aakira.expandablelayout), which no
// registry here serves: a RelativeLayout that starts collapsed (measured 0 high, so its content is
// hidden) and shows its content when expanded. toggle() switches at once, without animation. It
// reads no custom XML attributes.
package com.github.aakira.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ExpandableRelativeLayout extends RelativeLayout implements ExpandableLayout {

    private boolean expanded;

    public ExpandableRelativeLayout(Context context) {
        super(context);
    }

    public ExpandableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!expanded) {
            setMeasuredDimension(getMeasuredWidth(), 0);
        }
    }

    @Override
    public void toggle() {
        expanded = !expanded;
        requestLayout();
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }
}
