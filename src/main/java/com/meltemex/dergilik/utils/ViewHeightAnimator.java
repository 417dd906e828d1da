/*
 * Animates a view's height from 1 px up to its natural height, or from its current height down to
 * zero and then hidden, by rewriting its layout height on each frame and asking for a new layout.
 */
package com.meltemex.dergilik.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

public class ViewHeightAnimator {

    public static void expand(final View v, long duration) {
        // The parent must already be laid out; the view is measured at the parent's width with
        // unbounded height to find its natural height.
        int parentWidth = ((View) v.getParent()).getWidth();
        v.measure(View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = v.getMeasuredHeight();

        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The final frame switches to WRAP_CONTENT, so later content changes resize the
                // view instead of leaving it fixed at the measured height.
                v.getLayoutParams().height = interpolatedTime == 1
                        ? LinearLayout.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Expansion speed of 1dp/ms
        long time = duration == -1 ? (int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density) : duration;
        a.setDuration(time);
        v.startAnimation(a);
    }

    public static void collapse(final View v, long duration) {
        // Uses the last measured height, so the view should have been measured before collapsing.
        final int initialHeight = v.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    // At the end the view is hidden, and its layout height stays at the last
                    // frame's value until expand resets it.
                    v.setVisibility(View.GONE);
                } else {
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration(duration);
        v.startAnimation(a);
    }

}
