/*
 * Gives typed access to the views of the toolbar layout, either by inflating that layout or by
 * binding to a root that is already inflated. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.toolbar. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent(). The object returned is a concrete subclass such as
 * ToolbarBindingImpl, which looks the views up and hands them to the constructor here in its
 * parameter order.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;

/**
 * Typed handle for toolbar. It holds 9 views with an id, all fixed at construction.
 */
public abstract class ToolbarBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar articleToolbar;
    @NonNull
    public final ImageView ivDeleteRight;
    @NonNull
    public final ImageView ivFontStyle;
    @NonNull
    public final ImageView ivHeader;
    @NonNull
    public final ImageView ivLeft;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final ImageView ivRight;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final TextView tvHeader;

    /**
     * Parameters follow field-name order, not the index order of the lookup table in
     * ToolbarBindingImpl, which passes bindings[6] as ivDeleteRight and bindings[2] as ivLeft.
     * Changing this order means changing those casts too.
     */
    protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Toolbar articleToolbar, ImageView ivDeleteRight, ImageView ivFontStyle,
            ImageView ivHeader, ImageView ivLeft, ImageView ivMore, ImageView ivRight,
            ImageView ivShare, TextView tvHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        // References are stored as given with no null check, so the @NonNull fields hold only
        // while the layout has every one of the nine ids.
        this.articleToolbar = articleToolbar;
        this.ivDeleteRight = ivDeleteRight;
        this.ivFontStyle = ivFontStyle;
        this.ivHeader = ivHeader;
        this.ivLeft = ivLeft;
        this.ivMore = ivMore;
        this.ivRight = ivRight;
        this.ivShare = ivShare;
        this.tvHeader = tvHeader;
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the view is added to root. With false, root only supplies layout
     * parameters.
     */
    @Deprecated
    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ToolbarBinding>inflateInternal(inflater, R.layout.toolbar, root, attachToRoot, component);
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the caller must attach the returned root view itself.
     */
    @Deprecated
    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null root the inflater has no parent to build layout parameters from, so the
        // root's XML layout attributes take effect only once the caller adds the view to a parent.
        return ViewDataBinding.<ToolbarBinding>inflateInternal(inflater, R.layout.toolbar, null, false, component);
    }

    public static ToolbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of toolbar, carrying its layout tag.
     */
    @Deprecated
    public static ToolbarBinding bind(@NonNull View view, @Nullable Object component) {
        return (ToolbarBinding)bind(component, view, R.layout.toolbar);
    }
}
