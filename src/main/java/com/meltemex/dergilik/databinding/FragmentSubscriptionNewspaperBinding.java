/*
 * Gives typed access to fragment_subscription_newspaper, a FrameLayout root holding a package list
 * and a text view. Both are found by id when the binding is created and exposed as final fields.
 * All inflate paths call inflateInternal with this layout's id, and the bind paths go through the
 * base class lookup. The subclass shown, FragmentSubscriptionNewspaperBindingImpl, passes 0
 * observed fields and has no binding expressions. As a result, its executeBindings only clears the
 * dirty flags.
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
 * Typed handle for fragment_subscription_newspaper. It holds two views with an id, all fixed at
 * construction.
 */
public abstract class FragmentSubscriptionNewspaperBinding extends ViewDataBinding {
    /**
     * The list comes without an adapter or layout manager from this binding, and the caller
     * supplies them.
     */
    @NonNull
    public final RecyclerView rvNewspaperPackages;
    /**
     * This binding gives the text view no text or visibility of its own.
     */
    @NonNull
    public final TextView tvNewspaperNoOffer;

    protected FragmentSubscriptionNewspaperBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RecyclerView rvNewspaperPackages, TextView tvNewspaperNoOffer) {
        // The base constructor stores the root and component before the two views are assigned
        // below.
        super(_bindingComponent, _root, _localFieldCount);
        this.rvNewspaperPackages = rvNewspaperPackages;
        this.tvNewspaperNoOffer = tvNewspaperNoOffer;
    }

    @NonNull
    public static FragmentSubscriptionNewspaperBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Only supplies the default component before delegating.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSubscriptionNewspaperBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component is passed through unchanged; attachToRoot follows LayoutInflater rules, so
        // with false, root only shapes layout params.
        return ViewDataBinding.<FragmentSubscriptionNewspaperBinding>inflateInternal(inflater, R.layout.fragment_subscription_newspaper, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSubscriptionNewspaperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSubscriptionNewspaperBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the caller must attach the returned root, for example by
        // returning it from a fragment.
        return ViewDataBinding.<FragmentSubscriptionNewspaperBinding>inflateInternal(inflater, R.layout.fragment_subscription_newspaper, null, false, component);
    }

    public static FragmentSubscriptionNewspaperBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of fragment_subscription_newspaper, carrying its layout tag.
     */
    @Deprecated
    public static FragmentSubscriptionNewspaperBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the library choosing the binder for the
        // fragment_subscription_newspaper layout id.
        return (FragmentSubscriptionNewspaperBinding)bind(component, view, R.layout.fragment_subscription_newspaper);
    }
}
