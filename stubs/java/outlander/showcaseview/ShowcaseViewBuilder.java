// Stand-in for the ShowcaseView library (outlander.showcaseview), which no registry here serves.
// show() lays a dimmed overlay over the activity with a clear round spot and a ring around the
// target view, and places each custom view beside the spot on its gravity side (custom view
// margin away); the overlay takes the touches meant for the screen below. hide() removes it.
package outlander.showcaseview;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ShowcaseViewBuilder extends FrameLayout {

    private final Activity activity;
    private final List<View> customViews = new ArrayList<>();
    private final List<Integer> customViewGravities = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path overlayPath = new Path();
    private View targetView;
    private int backgroundOverlayColor;
    private int ringColor;
    private float ringWidth;
    private int customViewMargin;
    private float centerX;
    private float centerY;
    private float radius;

    private ShowcaseViewBuilder(Activity activity) {
        super(activity);
        this.activity = activity;
        setWillNotDraw(false);
        setClickable(true);
    }

    public static ShowcaseViewBuilder init(Activity activity) {
        return new ShowcaseViewBuilder(activity);
    }

    public ShowcaseViewBuilder setTargetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    public ShowcaseViewBuilder setBackgroundOverlayColor(int backgroundOverlayColor) {
        this.backgroundOverlayColor = backgroundOverlayColor;
        return this;
    }

    public ShowcaseViewBuilder setRingColor(int ringColor) {
        this.ringColor = ringColor;
        return this;
    }

    public ShowcaseViewBuilder setRingWidth(float ringWidth) {
        this.ringWidth = ringWidth;
        return this;
    }

    public ShowcaseViewBuilder addCustomView(View customView, int gravity) {
        customViews.add(customView);
        customViewGravities.add(gravity);
        addView(customView);
        return this;
    }

    public ShowcaseViewBuilder setCustomViewMargin(int customViewMargin) {
        this.customViewMargin = customViewMargin;
        return this;
    }

    public void setClickListenerOnView(int id, View.OnClickListener listener) {
        findViewById(id).setOnClickListener(listener);
    }

    public void show() {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        int[] location = new int[2];
        targetView.getLocationInWindow(location);
        centerX = location[0] + targetView.getWidth() / 2f;
        centerY = location[1] + targetView.getHeight() / 2f;
        radius = (float) Math.hypot(targetView.getWidth(), targetView.getHeight()) / 2f;
        // Edges of the spot and its ring, which the custom views are placed against.
        int outer = (int) (radius + ringWidth);
        int left = (int) centerX - outer;
        int top = (int) centerY - outer;
        int right = (int) centerX + outer;
        int bottom = (int) centerY + outer;
        for (int i = 0; i < customViews.size(); i++) {
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            int side = Gravity.getAbsoluteGravity(customViewGravities.get(i), getLayoutDirection());
            if ((side & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP) {
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                params.bottomMargin = decorView.getHeight() - top + customViewMargin;
            } else if ((side & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) {
                params.gravity = Gravity.TOP | Gravity.RIGHT;
                params.topMargin = top;
                params.rightMargin = decorView.getWidth() - left + customViewMargin;
            } else if ((side & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
                params.gravity = Gravity.TOP | Gravity.LEFT;
                params.topMargin = top;
                params.leftMargin = right + customViewMargin;
            } else {
                params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                params.topMargin = bottom + customViewMargin;
            }
            customViews.get(i).setLayoutParams(params);
        }
        decorView.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void hide() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        overlayPath.reset();
        overlayPath.setFillType(Path.FillType.EVEN_ODD);
        overlayPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        overlayPath.addCircle(centerX, centerY, radius, Path.Direction.CW);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundOverlayColor);
        canvas.drawPath(overlayPath, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        paint.setColor(ringColor);
        canvas.drawCircle(centerX, centerY, radius + ringWidth / 2f, paint);
    }
}
