/*
 * Gives typed access to fragment_subscription_magazine, a FrameLayout root holding a RecyclerView
 * and a TextView, so callers reach both without findViewById. Each inflate and bind overload ends
 * in the data binding library with this layout's id, and the shorter ones only add the default
 * component. The subclass shown, FragmentSubscriptionMagazineBindingImpl, maps both views by id
 * and tracks no observed fields. It also declares no variables, so setVariable on it always
 * returns false.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meltemex.dergilik.R;

/**
 * Typed handle for fragment_subscription_magazine. It holds two views with an id, all fixed at
 * construction.
 */
public abstract class FragmentSubscriptionMagazineBinding extends ViewDataBinding {
    /**
     * This binding sets no adapter or layout manager on the list; those are left to the caller.
     */
    @NonNull
    public final RecyclerView rvMagazinePackages;
    /**
     * This binding sets no text or visibility on this view, so when it shows is up to the caller.
     */
    @NonNull
    public final TextView tvMagazineNoOffer;

    protected FragmentSubscriptionMagazineBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RecyclerView rvMagazinePackages, TextView tvMagazineNoOffer) {
        // Both fields are assigned here, before the subclass constructor goes on to call
        // invalidateAll.
        super(_bindingComponent, _root, _localFieldCount);
        this.rvMagazinePackages = rvMagazinePackages;
        this.tvMagazineNoOffer = tvMagazineNoOffer;
    }

    @NonNull
    public static FragmentSubscriptionMagazineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so this is the usual entry point from a fragment's view
        // creation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSubscriptionMagazineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If root is non-null and attachToRoot is true, the inflated tree is added to root by
        // LayoutInflater before the binding is returned.
        return ViewDataBinding.<FragmentSubscriptionMagazineBinding>inflateInternal(inflater, R.layout.fragment_subscription_magazine, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSubscriptionMagazineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSubscriptionMagazineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent with attachToRoot false, so the root's layout params from XML are
        // not applied until it is added to a container.
        return ViewDataBinding.<FragmentSubscriptionMagazineBinding>inflateInternal(inflater, R.layout.fragment_subscription_magazine, null, false, component);
    }

    public static FragmentSubscriptionMagazineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of fragment_subscription_magazine, carrying its layout tag.
     */
    @Deprecated
    public static FragmentSubscriptionMagazineBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the library picks the binder from the
        // fragment_subscription_magazine layout id.
        return (FragmentSubscriptionMagazineBinding)bind(component, view, R.layout.fragment_subscription_magazine);
    }
}
