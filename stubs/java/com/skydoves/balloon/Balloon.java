// Stand-in for the Balloon popup library (the served build lacks the shortened names the app calls): a plain PopupWindow showing a layout below an anchor.
package com.skydoves.balloon;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class Balloon {

    private final Context context;
    private final View contentView;
    private final PopupWindow bodyWindow;
    private final PopupWindow overlayWindow;

    private Balloon(Builder builder) {
        context = builder.context;
        float density = context.getResources().getDisplayMetrics().density;

        if (builder.layoutView != null) {
            contentView = builder.layoutView;
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
        } else if (builder.layoutRes != 0) {
            contentView = LayoutInflater.from(context).inflate(builder.layoutRes, new FrameLayout(context), false);
        } else {
            contentView = new FrameLayout(context);
        }

        // The body carries the background; the transparent frame around it holds the margins.
        FrameLayout body = new FrameLayout(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(builder.backgroundColor);
        background.setCornerRadius(5 * density);
        body.setBackground(background);
        body.addView(contentView);
        FrameLayout frame = new FrameLayout(context);
        frame.setPadding(0, Math.round(builder.marginTop * density), Math.round(builder.marginRight * density), 0);
        frame.addView(body, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        bodyWindow = new PopupWindow(frame, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        bodyWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bodyWindow.setElevation(builder.elevation * density);
        if (builder.animation == d.FADE) {
            bodyWindow.setAnimationStyle(android.R.style.Animation_Toast);
        }

        if (builder.overlayVisible) {
            View overlay = new View(context);
            overlay.setBackgroundColor(builder.overlayColor);
            if (builder.dismissWhenOverlayClicked) {
                overlay.setOnClickListener(v -> dismiss());
            }
            overlayWindow = new PopupWindow(overlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
            overlayWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            overlayWindow.setClippingEnabled(false);
            // The overlay takes the touches around the balloon.
            bodyWindow.setOutsideTouchable(false);
        } else {
            overlayWindow = null;
            bodyWindow.setOutsideTouchable(true);
        }
        bodyWindow.setOnDismissListener(() -> {
            if (overlayWindow != null && overlayWindow.isShowing()) {
                overlayWindow.dismiss();
            }
        });

        if (builder.lifecycleOwner != null) {
            builder.lifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    dismiss();
                }
            });
        }
    }

    /** The view made from the given layout. */
    public View getContentView() {
        return contentView;
    }

    /** Shows the balloon centred below the anchor; a balloon already showing stays as it is. */
    public void showAlignBottom(View anchor) {
        if (bodyWindow.isShowing() || anchor.getWindowToken() == null) {
            return;
        }
        if (overlayWindow != null) {
            overlayWindow.showAtLocation(anchor.getRootView(), Gravity.NO_GRAVITY, 0, 0);
        }
        View frame = bodyWindow.getContentView();
        frame.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int xOffset = (anchor.getWidth() - frame.getMeasuredWidth()) / 2;
        bodyWindow.showAsDropDown(anchor, xOffset, 0);
    }

    public void dismiss() {
        if (bodyWindow.isShowing()) {
            bodyWindow.dismiss();
        }
        if (overlayWindow != null && overlayWindow.isShowing()) {
            overlayWindow.dismiss();
        }
    }

    /**
     * Builds a Balloon. The shortened setter names are the ones the app calls; each one's meaning
     * is given on it.
     */
    public static final class Builder {

        private final Context context;
        private int elevation;
        private int layoutRes;
        private View layoutView;
        private int marginRight;
        private int marginTop;
        private boolean overlayVisible;
        private int overlayColor = Color.TRANSPARENT;
        private com.skydoves.balloon.overlay.d overlayShape = com.skydoves.balloon.overlay.d.a;
        private boolean arrowVisible = true;
        private int backgroundColor = Color.BLACK;
        private d animation;
        private boolean dismissWhenOverlayClicked = true;
        private LifecycleOwner lifecycleOwner;

        public Builder(Context context) {
            this.context = context;
        }

        /** Elevation in dp. */
        public Builder f(int value) {
            elevation = value;
            return this;
        }

        /** Layout resource shown in the balloon. */
        public Builder p(int layout) {
            layoutRes = layout;
            layoutView = null;
            return this;
        }

        /** View shown in the balloon. */
        public Builder q(View layout) {
            layoutView = layout;
            layoutRes = 0;
            return this;
        }

        /** Right margin in dp. */
        public Builder s(int value) {
            marginRight = value;
            return this;
        }

        /** Top margin in dp. */
        public Builder t(int value) {
            marginTop = value;
            return this;
        }

        /** Whether a coloured overlay covers the window behind the balloon. */
        public Builder o(boolean value) {
            overlayVisible = value;
            return this;
        }

        /** Overlay colour, as a colour resource. */
        public Builder u(int colorRes) {
            overlayColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        /** Overlay shape; only the plain overlay exists. */
        public Builder w(com.skydoves.balloon.overlay.d shape) {
            overlayShape = shape;
            return this;
        }

        /** Whether an arrow points at the anchor; this plain popup draws none either way. */
        public Builder m(boolean value) {
            arrowVisible = value;
            return this;
        }

        /** Background colour, as a colour value. */
        public Builder g(int color) {
            backgroundColor = color;
            return this;
        }

        /** Show and dismiss animation. */
        public Builder h(d value) {
            animation = value;
            return this;
        }

        /** Whether a tap on the overlay dismisses the balloon (default true). */
        public Builder i(boolean value) {
            dismissWhenOverlayClicked = value;
            return this;
        }

        /** The balloon is dismissed when this owner is destroyed. */
        public Builder r(LifecycleOwner owner) {
            lifecycleOwner = owner;
            return this;
        }

        public Balloon build() {
            return new Balloon(this);
        }
    }
}
