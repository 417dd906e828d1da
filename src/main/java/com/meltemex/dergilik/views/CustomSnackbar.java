package com.meltemex.dergilik.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

/**
 * Snackbar with a layout of the caller's choice. It is added at the bottom of the given parent
 * view, slides in, and removes itself after its duration. A cancelable snackbar is also removed
 * by a tap that its own views do not handle.
 */
public class CustomSnackbar {

    public enum Duration {
        LONG(3500);

        private final long millis;

        Duration(long millis) {
            this.millis = millis;
        }
    }

    private static final long ANIMATION_MS = 250;

    private final Context context;
    private final FrameLayout container;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismissRunnable = this::dismiss;
    private View customView;
    private ViewGroup parentView;
    private Duration duration = Duration.LONG;
    private boolean cancelable;

    private CustomSnackbar(Context context) {
        this.context = context;
        container = new FrameLayout(context);
    }

    public static CustomSnackbar make(Context context) {
        return new CustomSnackbar(context);
    }

    /**
     * Inflates the layout shown by the snackbar; its views are reachable through getView().
     */
    public void setCustomView(@LayoutRes int layoutResId) {
        container.removeAllViews();
        customView = LayoutInflater.from(context).inflate(layoutResId, container, false);
        container.addView(customView);
    }

    public void setBackgroundColor(@ColorRes int colorResId) {
        container.setBackgroundColor(ContextCompat.getColor(context, colorResId));
    }

    public void setDuration(Duration duration) {
        this.duration = duration;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * The view the snackbar is added to, usually the activity's content view.
     */
    public void setParentView(ViewGroup parentView) {
        this.parentView = parentView;
    }

    /**
     * The view inflated by setCustomView, or null before it.
     */
    public View getView() {
        return customView;
    }

    public void show() {
        if (parentView == null || container.getParent() != null) {
            return;
        }
        container.setClickable(cancelable);
        container.setOnClickListener(cancelable ? v -> dismiss() : null);
        parentView.addView(container, bottomLayoutParams());
        container.setAlpha(0f);
        container.post(() -> {
            container.setTranslationY(container.getHeight());
            container.animate().translationY(0f).alpha(1f).setDuration(ANIMATION_MS).start();
        });
        handler.postDelayed(dismissRunnable, duration.millis);
    }

    private void dismiss() {
        handler.removeCallbacks(dismissRunnable);
        final ViewGroup parent = (ViewGroup) container.getParent();
        if (parent == null) {
            return;
        }
        container.animate().translationY(container.getHeight()).alpha(0f).setDuration(ANIMATION_MS)
                .withEndAction(() -> parent.removeView(container)).start();
    }

    private ViewGroup.LayoutParams bottomLayoutParams() {
        if (parentView instanceof FrameLayout) {
            return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        }
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
