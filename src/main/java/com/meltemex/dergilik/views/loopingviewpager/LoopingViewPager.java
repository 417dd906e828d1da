package com.meltemex.dergilik.views.loopingviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that loops endlessly over a {@link LoopingPagerAdapter} and moves to the next page on
 * its own every few seconds. When the pager settles on one of the adapter's two extra end pages it
 * jumps, without animation, to the real page showing the same item. Auto-scroll runs while the
 * view is attached, stops while the user drags, and can be paused and resumed by the host.
 */
public class LoopingViewPager extends ViewPager {

    private static final long AUTO_SCROLL_INTERVAL_MS = 5000;

    /**
     * Page changes reported in list positions (0..size-1) instead of pager positions.
     */
    public interface LoopingPageChangeListener {
        /**
         * The page of this list position became the selected one.
         */
        void onPageSelected(int position);

        /**
         * The pager is moving from the page of list position {@code position} towards the next
         * one (the first after the last), {@code positionOffset} (0..1) of the way.
         */
        void onPageScrolled(int position, float positionOffset);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1 && isShown()) {
                int next = getCurrentItem() + 1;
                // A non-looping adapter goes back to its first page after the last.
                setCurrentItem(next < adapter.getCount() ? next : 0, true);
            }
            scheduleAutoScroll();
        }
    };

    @Nullable
    private LoopingPageChangeListener indicatorPageChangeListener;
    private boolean autoScrollPaused;
    private int scrollState = SCROLL_STATE_IDLE;

    public LoopingViewPager(Context context) {
        this(context, null);
    }

    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (indicatorPageChangeListener != null && getListCount() > 0) {
                    indicatorPageChangeListener.onPageScrolled(toListPosition(position), positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (indicatorPageChangeListener != null && getListCount() > 0) {
                    indicatorPageChangeListener.onPageSelected(toListPosition(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
                if (state == SCROLL_STATE_DRAGGING) {
                    handler.removeCallbacks(autoScrollRunnable);
                } else if (state == SCROLL_STATE_IDLE) {
                    jumpFromExtraPage();
                    scheduleAutoScroll();
                }
            }
        });
    }

    /**
     * Receives page changes in list positions, e.g. to drive a page indicator. Replaces any
     * listener set before; null removes it.
     */
    public void setIndicatorPageChangeListener(@Nullable LoopingPageChangeListener listener) {
        indicatorPageChangeListener = listener;
    }

    @Override
    public void setAdapter(@Nullable PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof LoopingPagerAdapter) {
            setCurrentItem(((LoopingPagerAdapter<?>) adapter).firstPagerPosition(), false);
        }
        scheduleAutoScroll();
    }

    /**
     * Goes back to the first item without animation and restarts the auto-scroll delay.
     */
    public void reset() {
        handler.removeCallbacks(autoScrollRunnable);
        PagerAdapter adapter = getAdapter();
        if (adapter instanceof LoopingPagerAdapter) {
            setCurrentItem(((LoopingPagerAdapter<?>) adapter).firstPagerPosition(), false);
        } else if (adapter != null && adapter.getCount() > 0) {
            setCurrentItem(0, false);
        }
        scheduleAutoScroll();
    }

    /**
     * Lets auto-scroll run again after {@link #pauseAutoScroll()}; the next page comes after a full
     * interval.
     */
    public void resumeAutoScroll() {
        autoScrollPaused = false;
        scheduleAutoScroll();
    }

    /**
     * Stops auto-scroll until {@link #resumeAutoScroll()}.
     */
    public void pauseAutoScroll() {
        autoScrollPaused = true;
        handler.removeCallbacks(autoScrollRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(autoScrollRunnable);
        super.onDetachedFromWindow();
    }

    private void scheduleAutoScroll() {
        handler.removeCallbacks(autoScrollRunnable);
        PagerAdapter adapter = getAdapter();
        if (!autoScrollPaused && scrollState != SCROLL_STATE_DRAGGING && isAttachedToWindow()
                && adapter != null && adapter.getCount() > 1) {
            handler.postDelayed(autoScrollRunnable, AUTO_SCROLL_INTERVAL_MS);
        }
    }

    /**
     * On the extra page before the first item (showing the last one) or after the last item
     * (showing the first one), moves to the real page of that item.
     */
    private void jumpFromExtraPage() {
        PagerAdapter adapter = getAdapter();
        if (!(adapter instanceof LoopingPagerAdapter) || !((LoopingPagerAdapter<?>) adapter).isLooping()) {
            return;
        }
        int current = getCurrentItem();
        int count = adapter.getCount();
        if (current == 0) {
            setCurrentItem(count - 2, false);
        } else if (current == count - 1) {
            setCurrentItem(1, false);
        }
    }

    private int getListCount() {
        PagerAdapter adapter = getAdapter();
        if (adapter instanceof LoopingPagerAdapter) {
            return ((LoopingPagerAdapter<?>) adapter).getListCount();
        }
        return adapter == null ? 0 : adapter.getCount();
    }

    private int toListPosition(int pagerPosition) {
        PagerAdapter adapter = getAdapter();
        if (adapter instanceof LoopingPagerAdapter) {
            return ((LoopingPagerAdapter<?>) adapter).toListPosition(pagerPosition);
        }
        return pagerPosition;
    }
}
