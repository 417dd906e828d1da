/*
 * Gives code typed access to the views of the activity_offered_packages layout, either by
 * inflating the layout fresh or by attaching to a root that is already inflated. Each public
 * factory ends in one of two ViewDataBinding helpers and passes the layout resource id. The
 * overloads without a component argument fill in DataBindingUtil's default component and then
 * delegate. A subclass constructor sets the five view fields once, and nothing here reassigns
 * them.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meltemex.dergilik.R;

/**
 * Typed handle for activity_offered_packages. It holds 5 views with an id, all fixed at
 * construction.
 */
public abstract class ActivityOfferedPackagesBinding extends ViewDataBinding {
    @NonNull
    public final Button btnSubscribe;
    @NonNull
    public final ImageView ivCloseOffer;
    @NonNull
    public final RecyclerView rvPackages;
    @NonNull
    public final TextView tvOpenPackages;
    @NonNull
    public final TextView tvOtherPackages;

    /**
     * The subclass must pass its found views in this exact order. It also passes a count of
     * observed local fields, which goes straight to ViewDataBinding;
     * ActivityOfferedPackagesBindingImpl passes 0 because its layout observes nothing.
     */
    protected ActivityOfferedPackagesBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Button btnSubscribe, ImageView ivCloseOffer,
            RecyclerView rvPackages, TextView tvOpenPackages, TextView tvOtherPackages) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubscribe = btnSubscribe;
        this.ivCloseOffer = ivCloseOffer;
        this.rvPackages = rvPackages;
        this.tvOpenPackages = tvOpenPackages;
        this.tvOtherPackages = tvOtherPackages;
    }

    @NonNull
    public static ActivityOfferedPackagesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component, which is null unless the app has set one,
        // and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the view is added to root. With false, root only supplies layout
     * parameters.
     */
    @Deprecated
    @NonNull
    public static ActivityOfferedPackagesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout by its resource id and returns the binding tied to
        // the new root; the type argument gives the cast to this class.
        return ViewDataBinding.<ActivityOfferedPackagesBinding>inflateInternal(inflater, R.layout.activity_offered_packages, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityOfferedPackagesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the caller must attach the returned root view itself.
     */
    @Deprecated
    @NonNull
    public static ActivityOfferedPackagesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityOfferedPackagesBinding>inflateInternal(inflater, R.layout.activity_offered_packages, null, false, component);
    }

    public static ActivityOfferedPackagesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of activity_offered_packages, carrying its layout tag.
     */
    @Deprecated
    public static ActivityOfferedPackagesBinding bind(@NonNull View view, @Nullable Object component) {
        // The static ViewDataBinding.bind returns the base type, so the cast narrows it; the
        // root's tag decides which concrete subclass comes back.
        return (ActivityOfferedPackagesBinding)bind(component, view, R.layout.activity_offered_packages);
    }
}
