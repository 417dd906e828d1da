/*
 * Gives typed access to the AutoCompleteTextView etSearch and the TextView tvIptal of
 * search_toolbar. The inflate overloads inflate R.layout.search_toolbar through
 * ViewDataBinding.inflateInternal, and bind attaches to an existing root. Both return the concrete
 * class, such as SearchToolbarBindingImpl, which finds the two views by id. The overloads without
 * a component take DataBindingUtil.getDefaultComponent() and forward to the deprecated overload
 * that accepts one.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;

/**
 * Typed handle for search_toolbar. It holds two views with an id, all fixed at construction.
 */
public abstract class SearchToolbarBinding extends ViewDataBinding {
    @NonNull
    public final AutoCompleteTextView etSearch;
    @NonNull
    public final TextView tvIptal;

    /**
     * SearchToolbarBindingImpl passes localFieldCount 0, since nothing in the layout is observed.
     * It also passes bindings[1] and bindings[2], the slots its id table gives to et_search and
     * tv_iptal.
     */
    protected SearchToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AutoCompleteTextView etSearch, TextView tvIptal) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.tvIptal = tvIptal;
    }

    @NonNull
    public static SearchToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SearchToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SearchToolbarBinding>inflateInternal(inflater, R.layout.search_toolbar, root, attachToRoot, component);
    }

    @NonNull
    public static SearchToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SearchToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and attachToRoot false, the inflated root comes back detached, for
        // the caller to add to a view group.
        return ViewDataBinding.<SearchToolbarBinding>inflateInternal(inflater, R.layout.search_toolbar, null, false, component);
    }

    public static SearchToolbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of search_toolbar, carrying its layout tag.
     */
    @Deprecated
    public static SearchToolbarBinding bind(@NonNull View view, @Nullable Object component) {
        return (SearchToolbarBinding)bind(component, view, R.layout.search_toolbar);
    }
}
