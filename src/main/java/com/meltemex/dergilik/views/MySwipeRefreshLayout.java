/*
 * Tracks each gesture from its down event and, once a move passes the touch slop more sideways
 * than vertically, stops intercepting for the rest of that gesture so children keep the horizontal
 * drag.
 */
package com.meltemex.dergilik.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * SwipeRefreshLayout that leaves sideways drags to its children (e.g. a horizontal strip or a
 * pager inside the list), so only a mainly vertical pull starts a refresh.
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * Scaled touch slop: how far a finger must travel before a move counts as a drag.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean horizontalDrag;

    public MySwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Reset on every down so one sideways gesture does not block the next pull.
                horizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (horizontalDrag) {
                    return false;
                }
                float dx = Math.abs(event.getX() - downX);
                float dy = Math.abs(event.getY() - downY);
                // Both tests are needed: with a slop of 16, dx 20 and dy 5 marks a sideways drag,
                // while dx 20 and dy 30 still goes to the refresh handling.
                if (dx > touchSlop && dx > dy) {
                    horizontalDrag = true;
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
}
