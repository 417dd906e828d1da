/*
 * Wraps the two views of layout_discover_your_magazine in typed fields, either by inflating the
 * layout fresh or by wrapping a root that is already inflated. Every inflate and bind overload
 * ends in a library call keyed by this layout's id, which creates
 * LayoutDiscoverYourMagazineBindingImpl. That subclass maps the views and passes them to the
 * constructor here. Overloads lacking a component argument substitute DataBindingUtil's default
 * component.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meltemex.dergilik.R;

/**
 * Typed handle for layout_discover_your_magazine. It holds two views with an id, all fixed at
 * construction.
 */
public abstract class LayoutDiscoverYourMagazineBinding extends ViewDataBinding {
    /**
     * Root view, slot 0 of the mapped views; the subclass clears its tag after construction.
     */
    @NonNull
    public final RelativeLayout rlDiscoverYourMagazine;
    /**
     * Slot 1, the only view mapped by id.
     */
    @NonNull
    public final RecyclerView rvDiscoverYourMagazine;

    protected LayoutDiscoverYourMagazineBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RelativeLayout rlDiscoverYourMagazine,
            RecyclerView rvDiscoverYourMagazine) {
        // The subclass passes 0, since the layout has no observed fields, and it reads
        // rlDiscoverYourMagazine only after these assignments.
        super(_bindingComponent, _root, _localFieldCount);
        this.rlDiscoverYourMagazine = rlDiscoverYourMagazine;
        this.rvDiscoverYourMagazine = rvDiscoverYourMagazine;
    }

    @NonNull
    public static LayoutDiscoverYourMagazineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component, which stays null unless app code set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutDiscoverYourMagazineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutDiscoverYourMagazineBinding>inflateInternal(inflater, R.layout.layout_discover_your_magazine, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutDiscoverYourMagazineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutDiscoverYourMagazineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passing null and false returns a view that is detached and has no parent layout params.
        return ViewDataBinding.<LayoutDiscoverYourMagazineBinding>inflateInternal(inflater, R.layout.layout_discover_your_magazine, null, false, component);
    }

    public static LayoutDiscoverYourMagazineBinding bind(@NonNull View view) {
        // Forwards to the two-argument form with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of layout_discover_your_magazine, carrying its layout tag.
     */
    @Deprecated
    public static LayoutDiscoverYourMagazineBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutDiscoverYourMagazineBinding)bind(component, view, R.layout.layout_discover_your_magazine);
    }
}
