/*
 * Gives typed access to the views of the layout_discover_magazine_category layout. Callers get an
 * instance from the static factories. The overloads without a component fill in DataBindingUtil's
 * default component and forward to the deprecated ones, which pass this layout's resource id to
 * ViewDataBinding. A subclass such as LayoutDiscoverMagazineCategoryBindingImpl finds the views by
 * id and passes them to the protected constructor.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meltemex.dergilik.R;

/**
 * Typed handle for layout_discover_magazine_category. It holds three views with an id, all fixed at
 * construction.
 */
public abstract class LayoutDiscoverMagazineCategoryBinding extends ViewDataBinding {
    /**
     * Root of the layout; the Impl reads it from slot 0 of the mapped views and clears its tag
     * after construction.
     */
    @NonNull
    public final RelativeLayout rlDiscoverMagazineCategory;
    /**
     * Read from slot 2, matched by the rv_discover_magazine_category id.
     */
    @NonNull
    public final RecyclerView rvDiscoverMagazineCategory;
    /**
     * Read from slot 1, matched by the tv_show_all id.
     */
    @NonNull
    public final TextView tvShowAll;

    /**
     * The Impl passes 0 for _localFieldCount because the layout observes no fields. The view
     * arguments follow the field order here, not the slot order of the mapped array.
     */
    protected LayoutDiscoverMagazineCategoryBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RelativeLayout rlDiscoverMagazineCategory,
            RecyclerView rvDiscoverMagazineCategory, TextView tvShowAll) {
        // Java requires super to run first, so the view fields are set after the base binding is
        // built.
        super(_bindingComponent, _root, _localFieldCount);
        this.rlDiscoverMagazineCategory = rlDiscoverMagazineCategory;
        this.rvDiscoverMagazineCategory = rvDiscoverMagazineCategory;
        this.tvShowAll = tvShowAll;
    }

    @NonNull
    public static LayoutDiscoverMagazineCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload with DataBindingUtil's default component filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the view is added to root. With false, root only supplies layout
     * parameters.
     */
    @Deprecated
    @NonNull
    public static LayoutDiscoverMagazineCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The explicit type argument sets the generic return of inflateInternal to this binding
        // type.
        return ViewDataBinding.<LayoutDiscoverMagazineCategoryBinding>inflateInternal(inflater, R.layout.layout_discover_magazine_category, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutDiscoverMagazineCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards with the default component to the overload that inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the caller must attach the returned root view itself.
     */
    @Deprecated
    @NonNull
    public static LayoutDiscoverMagazineCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<LayoutDiscoverMagazineCategoryBinding>inflateInternal(inflater, R.layout.layout_discover_magazine_category, null, false, component);
    }

    public static LayoutDiscoverMagazineCategoryBinding bind(@NonNull View view) {
        // Wraps an already inflated view instead of inflating a new one, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of layout_discover_magazine_category, carrying its layout tag.
     */
    @Deprecated
    public static LayoutDiscoverMagazineCategoryBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns a plain ViewDataBinding, so the cast narrows it to this layout's
        // type.
        return (LayoutDiscoverMagazineCategoryBinding)bind(component, view, R.layout.layout_discover_magazine_category);
    }
}
