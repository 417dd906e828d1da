/*
 * Holds typed references to the views of the login tooltip layout and one bindable Balloon
 * variable, and offers static factories that inflate or bind that layout. Every inflate and bind
 * path names R.layout.layout_login_tooltip, so the data binding library builds the binding
 * registered for that layout. setTooltip is left to the subclass, which stores the value in
 * mTooltip and schedules a rebind. getTooltip just returns mTooltip, so it reads null until a
 * tooltip is set.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.skydoves.balloon.Balloon;
import com.meltemex.dergilik.R;

public abstract class LayoutLoginTooltipBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout flLoginMenu;
    @NonNull
    public final ImageView ivLoginClose;
    @NonNull
    public final TextView tvLoginMenu;
    /**
     * Written only through setTooltip. It is read by getTooltip and by the close-button click
     * handler, which dismisses it when it is non-null.
     */
    @Bindable
    protected Balloon mTooltip;

    /**
     * Receives views the subclass has already located and stores them in final fields, so they
     * cannot be replaced after construction.
     */
    protected LayoutLoginTooltipBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout flLoginMenu, ImageView ivLoginClose, TextView tvLoginMenu) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flLoginMenu = flLoginMenu;
        this.ivLoginClose = ivLoginClose;
        this.tvLoginMenu = tvLoginMenu;
    }

    public abstract void setTooltip(@Nullable Balloon tooltip);

    @Nullable
    public Balloon getTooltip() {
        return mTooltip;
    }

    /**
     * With attachToRoot false, root only supplies layout params and the caller adds the view
     * itself.
     */
    @NonNull
    public static LayoutLoginTooltipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutLoginTooltipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutLoginTooltipBinding>inflateInternal(inflater, R.layout.layout_login_tooltip, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the returned root is detached.
     */
    @NonNull
    public static LayoutLoginTooltipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutLoginTooltipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<LayoutLoginTooltipBinding>inflateInternal(inflater, R.layout.layout_login_tooltip, null, false, component);
    }

    /**
     * Wraps a view already inflated from layout_login_tooltip rather than inflating a new one.
     */
    public static LayoutLoginTooltipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutLoginTooltipBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns ViewDataBinding, so the cast narrows it to this type.
        return (LayoutLoginTooltipBinding)bind(component, view, R.layout.layout_login_tooltip);
    }
}
