/*
 * Gives typed access to the views of the layout_discover_newspaper layout. Instances come from the
 * static factories. The overloads without a component fill in DataBindingUtil's default component
 * and forward to the deprecated ones, which hand this layout's resource id to ViewDataBinding.
 * LayoutDiscoverNewspaperBindingImpl finds the views by id and passes them into the protected
 * constructor.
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
 * Typed handle for layout_discover_newspaper. It holds three views with an id, all fixed at
 * construction.
 */
public abstract class LayoutDiscoverNewspaperBinding extends ViewDataBinding {
    /**
     * Root of the layout, read from slot 0 of the mapped views; the Impl clears its tag once it is
     * built.
     */
    @NonNull
    public final RelativeLayout rlDiscoverNewspaper;
    /**
     * Read from slot 2, matched by the rv_newspaper_magazine id.
     */
    @NonNull
    public final RecyclerView rvNewspaperMagazine;
    /**
     * Read from slot 1, matched by the tv_newspaper_show_all id.
     */
    @NonNull
    public final TextView tvNewspaperShowAll;

    /**
     * A _localFieldCount of 0 comes from the Impl, since the layout watches no observable fields.
     * The view arguments are given in field order, so the Impl reorders slots 2 and 1 when it
     * calls this.
     */
    protected LayoutDiscoverNewspaperBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RelativeLayout rlDiscoverNewspaper,
            RecyclerView rvNewspaperMagazine, TextView tvNewspaperShowAll) {
        // Must come first in Java, before the final view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.rlDiscoverNewspaper = rlDiscoverNewspaper;
        this.rvNewspaperMagazine = rvNewspaperMagazine;
        this.tvNewspaperShowAll = tvNewspaperShowAll;
    }

    @NonNull
    public static LayoutDiscoverNewspaperBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Equal to the four-argument overload called with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the view is added to root. With false, root only supplies layout
     * parameters.
     */
    @Deprecated
    @NonNull
    public static LayoutDiscoverNewspaperBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates with the given parent and attach flag, then returns the binding typed as this
        // class.
        return ViewDataBinding.<LayoutDiscoverNewspaperBinding>inflateInternal(inflater, R.layout.layout_discover_newspaper, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutDiscoverNewspaperBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and inflates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the caller must attach the returned root view itself.
     */
    @Deprecated
    @NonNull
    public static LayoutDiscoverNewspaperBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<LayoutDiscoverNewspaperBinding>inflateInternal(inflater, R.layout.layout_discover_newspaper, null, false, component);
    }

    public static LayoutDiscoverNewspaperBinding bind(@NonNull View view) {
        // Binds a view that is already inflated instead of creating one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of layout_discover_newspaper, carrying its layout tag.
     */
    @Deprecated
    public static LayoutDiscoverNewspaperBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the general ViewDataBinding from the base bind to this type.
        return (LayoutDiscoverNewspaperBinding)bind(component, view, R.layout.layout_discover_newspaper);
    }
}
