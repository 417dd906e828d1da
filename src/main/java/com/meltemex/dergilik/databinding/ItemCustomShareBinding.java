/*
 * Gives typed access to item_custom_share, exposing an image view, a RelativeLayout and a text
 * view as final fields. The inflate overloads create the layout and the bind overloads wrap an
 * already inflated one. Every path calls into the data binding library with this layout's id, and
 * the shorter overloads only add the default component. A subclass supplies the three views
 * through the protected constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;

/**
 * Typed handle for item_custom_share. It holds three views with an id, all fixed at construction.
 */
public abstract class ItemCustomShareBinding extends ViewDataBinding {
    /**
     * This binding puts no image into the view; the caller sets it.
     */
    @NonNull
    public final ImageView ivShareApp;
    /**
     * A RelativeLayout with its own id inside the item.
     */
    @NonNull
    public final RelativeLayout llCustomItem;
    /**
     * This binding puts no text into the view; the caller sets it.
     */
    @NonNull
    public final TextView tvShareApp;

    protected ItemCustomShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivShareApp, RelativeLayout llCustomItem, TextView tvShareApp) {
        // The base class stores the root and component first, then the three views are assigned in
        // the order the constructor receives them.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivShareApp = ivShareApp;
        this.llCustomItem = llCustomItem;
        this.tvShareApp = tvShareApp;
    }

    @NonNull
    public static ItemCustomShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Only adds the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCustomShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates item_custom_share; with attachToRoot false, root only supplies layout params,
        // as LayoutInflater does.
        return ViewDataBinding.<ItemCustomShareBinding>inflateInternal(inflater, R.layout.item_custom_share, root, attachToRoot, component);
    }

    @NonNull
    public static ItemCustomShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCustomShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent, so the root is returned detached and gets its container's layout
        // params only once added.
        return ViewDataBinding.<ItemCustomShareBinding>inflateInternal(inflater, R.layout.item_custom_share, null, false, component);
    }

    public static ItemCustomShareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of item_custom_share, carrying its layout tag.
     */
    @Deprecated
    public static ItemCustomShareBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the library looks up the binder by the item_custom_share layout
        // id.
        return (ItemCustomShareBinding)bind(component, view, R.layout.item_custom_share);
    }
}
