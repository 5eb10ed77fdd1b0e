// Stand-in for the ViewAnimator library (com.github.florent37.viewanimator), which no registry
// here serves: the fluent calls the app makes, animate(view).rotationX(degrees).duration(ms).start(),
// run with an ObjectAnimator.
package com.github.florent37.viewanimator;

import android.animation.ObjectAnimator;
import android.view.View;

public class ViewAnimator {

    private final View view;
    private float rotationX;
    private long duration;

    private ViewAnimator(View view) {
        this.view = view;
    }

    public static ViewAnimator animate(View view) {
        return new ViewAnimator(view);
    }

    /**
     * Takes one end angle, while the library's rotationX takes several values and animates through
     * each.
     */
    public ViewAnimator rotationX(float rotationX) {
        this.rotationX = rotationX;
        return this;
    }

    public ViewAnimator duration(long duration) {
        this.duration = duration;
        return this;
    }

    public void start() {
        ObjectAnimator.ofFloat(view, View.ROTATION_X, rotationX).setDuration(duration).start();
    }
}
