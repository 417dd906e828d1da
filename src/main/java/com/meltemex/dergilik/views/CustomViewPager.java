package com.meltemex.dergilik.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that leaves the touches on one child scroll view (named by setChildId) to that view, so
 * a sideways scroll inside a page does not turn the page.
 */
public class CustomViewPager extends ViewPager {

    private int childId;
    private final Rect hitRect = new Rect();

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The id of the child scroll view; 0 lets the pager take every drag. */
    public void setChildId(int id) {
        childId = id;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (childId != 0) {
            View child = findViewById(childId);
            if (child != null && child.isShown()) {
                child.getGlobalVisibleRect(hitRect);
                if (hitRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    return false;
                }
            }
        }
        return super.onInterceptTouchEvent(event);
    }
}
