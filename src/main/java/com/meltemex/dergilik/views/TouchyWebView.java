package com.meltemex.dergilik.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.webkit.WebView;

/**
 * WebView for use inside a scrolling list. While a drag can still scroll the page's own content
 * (e.g. a wide table sideways, or the page itself), the parents are asked not to take the touch;
 * once the content cannot move further that way, the parents may scroll instead.
 */
public class TouchyWebView extends WebView {

    private final int touchSlop;
    private float downX;
    private float downY;

    public TouchyWebView(Context context) {
        this(context, null);
    }

    public TouchyWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public TouchyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ViewParent parent = getParent();
        if (parent != null) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    parent.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getX() - downX;
                    float dy = event.getY() - downY;
                    if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                        boolean canScroll = Math.abs(dx) > Math.abs(dy)
                                ? canScrollHorizontally(dx > 0 ? -1 : 1)
                                : canScrollVertically(dy > 0 ? -1 : 1);
                        parent.requestDisallowInterceptTouchEvent(canScroll);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    parent.requestDisallowInterceptTouchEvent(false);
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(event);
    }
}
