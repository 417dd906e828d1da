/*
 * Gives typed, final access to the views of activity_search after inflation or binding. The
 * overloads that take no component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * ones, which call ViewDataBinding.inflateInternal or bind with R.layout.activity_search.
 * ActivitySearchBindingImpl builds the real object, casting mapBindings slots into these fields.
 * Unlike the sayfalarim binding, the root RelativeLayout is not exposed here; the Impl keeps it
 * private.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.views.stickylistheaderslistview.StickyListHeadersListView;

/**
 * Typed handle for activity_search. It holds 4 views with an id, 2 of them included layouts held as
 * its binding, all fixed at construction.
 */
public abstract class ActivitySearchBinding extends ViewDataBinding {
    /**
     * Found by id iv_no_result, which is slot 4 of the Impl's mapBindings array.
     */
    @NonNull
    public final ImageView ivNoResult;
    /**
     * A StickyListHeadersListView from this app's views package, found by id sticky_list in slot
     * 3.
     */
    @NonNull
    public final StickyListHeadersListView stickyList;
    /**
     * Binding of the included search_toolbar layout, not the plain toolbar; the Impl casts slot 1
     * to this type and forwards invalidation and the lifecycle owner to it.
     */
    @NonNull
    public final SearchToolbarBinding toolBar;
    @NonNull
    public final DownloadInformationBinding viewDownloadInformation;

    /**
     * The Impl passes 2 here, one local field for each of the two included bindings.
     */
    protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivNoResult, StickyListHeadersListView stickyList,
            SearchToolbarBinding toolBar, DownloadInformationBinding viewDownloadInformation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivNoResult = ivNoResult;
        this.stickyList = stickyList;
        this.toolBar = toolBar;
        this.viewDownloadInformation = viewDownloadInformation;
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and does not attach, so the caller must add the root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, null, false, component);
    }

    public static ActivitySearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of activity_search, carrying its layout tag.
     */
    @Deprecated
    public static ActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySearchBinding)bind(component, view, R.layout.activity_search);
    }
}
