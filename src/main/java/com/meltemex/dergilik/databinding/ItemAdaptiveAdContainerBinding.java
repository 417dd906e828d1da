/*
 * Gives typed access to item_adaptive_ad_container, whose only view with an id is the frame at its
 * root. The inflate overloads create the layout and the bind overloads wrap an existing one, all
 * through the data binding library with this layout's id. The subclass shown,
 * ItemAdaptiveAdContainerBindingImpl, maps a single view with no id table and takes the frame from
 * slot 0. It then clears the frame's tag.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;

/**
 * Typed handle for item_adaptive_ad_container. It holds one view with an id, all fixed at
 * construction.
 */
public abstract class ItemAdaptiveAdContainerBinding extends ViewDataBinding {
    /**
     * This frame is the layout's root: the subclass takes it from slot 0 of the mapped views, so
     * it is the same object as getRoot().
     */
    @NonNull
    public final FrameLayout flAdaptiveAd;

    protected ItemAdaptiveAdContainerBinding(Object _bindingComponent, View _root,
            int _localFieldCount, FrameLayout flAdaptiveAd) {
        // The base class keeps the root, and the subclass passes 0 observed fields, since nothing
        // in the layout is observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.flAdaptiveAd = flAdaptiveAd;
    }

    @NonNull
    public static ItemAdaptiveAdContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemAdaptiveAdContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true and a non-null root, the frame is added to root by
        // LayoutInflater; with false, root only supplies layout params.
        return ViewDataBinding.<ItemAdaptiveAdContainerBinding>inflateInternal(inflater, R.layout.item_adaptive_ad_container, root, attachToRoot, component);
    }

    @NonNull
    public static ItemAdaptiveAdContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemAdaptiveAdContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The frame comes back without a parent and must be added by the caller before it is
        // shown.
        return ViewDataBinding.<ItemAdaptiveAdContainerBinding>inflateInternal(inflater, R.layout.item_adaptive_ad_container, null, false, component);
    }

    public static ItemAdaptiveAdContainerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of item_adaptive_ad_container, carrying its layout tag.
     */
    @Deprecated
    public static ItemAdaptiveAdContainerBinding bind(@NonNull View view, @Nullable Object component) {
        // Because the root itself is the frame, the given view ends up as flAdaptiveAd in the
        // returned binding.
        return (ItemAdaptiveAdContainerBinding)bind(component, view, R.layout.item_adaptive_ad_container);
    }
}
