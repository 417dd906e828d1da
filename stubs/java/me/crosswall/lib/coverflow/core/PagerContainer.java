// Stand-in for the CoverFlow library (not served by any registry): a FrameLayout around a ViewPager whose neighbouring pages stay visible and can be swiped.
package me.crosswall.lib.coverflow.core;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

public class PagerContainer extends FrameLayout {

    private ViewPager pager;
    private final Point touchStart = new Point();

    public PagerContainer(Context context) {
        super(context);
    }

    public PagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The ViewPager inside; one is added when the layout gave none. */
    public ViewPager getViewPager() {
        if (pager == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof ViewPager) {
                    pager = (ViewPager) getChildAt(i);
                    break;
                }
            }
            if (pager == null) {
                pager = new ViewPager(getContext());
                pager.setId(View.generateViewId());
                addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
        return pager;
    }

    /** With overlap on, the pages beside the current one are drawn beyond the pager's bounds. */
    public void setOverlapEnabled(boolean enabled) {
        setClipChildren(!enabled);
        getViewPager().setClipChildren(!enabled);
        invalidate();
    }

    /** Touches anywhere in the container drive the pager, so the side pages can be swiped too. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ViewPager viewPager = getViewPager();
        if (viewPager.getAdapter() == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchStart.set((int) event.getX(), (int) event.getY());
        }
        // Moved so the gesture starts at the pager's middle, keeping its direction and length.
        event.offsetLocation(viewPager.getWidth() / 2f - touchStart.x, viewPager.getHeight() / 2f - touchStart.y);
        return viewPager.dispatchTouchEvent(event);
    }
}
