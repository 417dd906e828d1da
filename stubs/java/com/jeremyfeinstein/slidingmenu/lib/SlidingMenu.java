// Stand-in for SlidingMenu (com.jeremyfeinstein.slidingmenu, served by no registry): a menu behind the activity's content that slides in from the left when the content slides aside, by toggle() or by dragging.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SlidingMenu extends FrameLayout {

    public static final int SLIDING_WINDOW = 0;
    public static final int SLIDING_CONTENT = 1;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;
    public static final int LEFT = 0;

    private final FrameLayout behind;
    private final FrameLayout above;
    private int touchMode = TOUCHMODE_MARGIN;
    private int shadowWidth;
    private Drawable shadow;
    private int behindOffset;
    private float fadeDegree;
    private float downX;
    private float startOffset;
    private boolean dragging;

    public SlidingMenu(Activity activity) {
        super(activity);
        // The menu frame never moves, while the library also shifts the menu along with the
        // content by its behind scroll scale.
        behind = new FrameLayout(activity);
        above = new FrameLayout(activity);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        behind.setVisibility(INVISIBLE);
        setWillNotDraw(false);
    }

    /** Only LEFT: the menu lies at the left and the content slides to the right. */
    public void setMode(int mode) {
        // The library also supports RIGHT and LEFT_RIGHT menus, but this stub rejects any mode
        // except LEFT.
        if (mode != LEFT) {
            throw new IllegalArgumentException("only SlidingMenu.LEFT is supported");
        }
    }

    public void setTouchModeAbove(int touchMode) {
        this.touchMode = touchMode;
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
        invalidate();
    }

    public void setShadowDrawable(int resId) {
        shadow = getResources().getDrawable(resId, getContext().getTheme());
        invalidate();
    }

    /** How much of the content stays visible at the right while the menu is open. */
    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
    }

    public void setFadeDegree(float fadeDegree) {
        this.fadeDegree = fadeDegree;
    }

    /** SLIDING_CONTENT: the content view's children move into the sliding part; the window's decor stays. */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup parent = (ViewGroup) (slideStyle == SLIDING_WINDOW
                ? activity.getWindow().getDecorView() : activity.findViewById(android.R.id.content));
        List<View> children = new ArrayList<>();
        for (int i = 0; i < parent.getChildCount(); i++) {
            children.add(parent.getChildAt(i));
        }
        parent.removeAllViews();
        for (View child : children) {
            above.addView(child);
        }
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setMenu(int layoutResId) {
        behind.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutResId, behind, true);
    }

    public boolean isMenuShowing() {
        return above.getTranslationX() > 0;
    }

    public void toggle() {
        if (isMenuShowing()) {
            showContent();
        } else {
            showMenu();
        }
    }

    public void showMenu() {
        slideTo(menuWidth());
    }

    public void showContent() {
        slideTo(0);
    }

    private int menuWidth() {
        return Math.max(0, getWidth() - behindOffset);
    }

    private void slideTo(float x) {
        above.animate().cancel();
        behind.setVisibility(VISIBLE);
        // Every slide takes a fixed 250 ms, while the library's scroller times a slide by its
        // distance and fling speed.
        above.animate().translationX(x).setDuration(250).setUpdateListener(a -> onSlide()).withEndAction(this::onSlide).start();
    }

    private void setOffset(float x) {
        behind.setVisibility(VISIBLE);
        above.setTranslationX(Math.max(0, Math.min(menuWidth(), x)));
        onSlide();
    }

    /** The menu is hidden while closed and fades in, by the fade degree, as it opens. */
    private void onSlide() {
        int width = menuWidth();
        float open = width == 0 ? 0 : above.getTranslationX() / width;
        behind.setVisibility(open > 0 ? VISIBLE : INVISIBLE);
        // Fading lowers the menu's own alpha (degree 0.35 with the menu half open gives 1 - 0.35 ×
        // 0.5 = 0.825), while the library dims the menu with a black overlay instead.
        behind.setAlpha(1f - fadeDegree * (1f - open));
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (shadow != null && shadowWidth > 0 && above.getTranslationX() > 0) {
            int left = (int) above.getTranslationX();
            shadow.setBounds(left - shadowWidth, 0, left, getHeight());
            shadow.draw(canvas);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (touchMode == TOUCHMODE_NONE && !isMenuShowing()) {
            return false;
        }
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                startOffset = above.getTranslationX();
                dragging = false;
                // an open menu closes by a tap on the visible part of the content
                return isMenuShowing() && downX >= startOffset;
            case MotionEvent.ACTION_MOVE:
                if (!canStartDrag()) {
                    return false;
                }
                dragging = Math.abs(ev.getX() - downX) > slop;
                return dragging;
            default:
                return false;
        }
    }

    /** TOUCHMODE_MARGIN: a drag opens the menu only when it starts at the content's left edge. */
    private boolean canStartDrag() {
        if (isMenuShowing() || touchMode == TOUCHMODE_FULLSCREEN) {
            return true;
        }
        float margin = 48 * getResources().getDisplayMetrics().density;
        return touchMode == TOUCHMODE_MARGIN && downX - startOffset <= margin;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || Math.abs(ev.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                    setOffset(startOffset + ev.getX() - downX);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // The release is decided by the halfway point alone, while the library also
                    // weighs fling velocity and distance.
                    if (above.getTranslationX() > menuWidth() / 2f) {
                        showMenu();
                    } else {
                        showContent();
                    }
                } else if (isMenuShowing()) {
                    showContent();
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
