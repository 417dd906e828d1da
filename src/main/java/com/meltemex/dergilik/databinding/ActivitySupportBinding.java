/*
 * Gives typed access to the views of activity_support. The static inflate and bind methods build
 * it through ViewDataBinding, using R.layout.activity_support as the layout id.
 * ActivitySupportBindingImpl finds the views and passes them to the protected constructor, and
 * they are kept in final fields. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated overloads, which do the work.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;

/**
 * Typed handle for activity_support. It holds two views with an id, one of them an included layout
 * held as its binding, all fixed at construction.
 */
public abstract class ActivitySupportBinding extends ViewDataBinding {
    /**
     * Binding of the included toolbar layout, not a view. Its own views are reached through it,
     * and ActivitySupportBindingImpl watches it as local field 0.
     */
    @NonNull
    public final ToolbarBinding toolBar;
    @NonNull
    public final WebView wvSupport;

    /**
     * _localFieldCount is the number of observed fields. ActivitySupportBindingImpl passes 1, for
     * toolBar. It takes the toolbar from slot 1 of mapBindings and the WebView from slot 2.
     */
    protected ActivitySupportBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ToolbarBinding toolBar, WebView wvSupport) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolBar = toolBar;
        this.wvSupport = wvSupport;
    }

    @NonNull
    public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySupportBinding>inflateInternal(inflater, R.layout.activity_support, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // There is no parent and attachToRoot is false, so the inflated root comes back detached
        // and the caller must add it to a view tree.
        return ViewDataBinding.<ActivitySupportBinding>inflateInternal(inflater, R.layout.activity_support, null, false, component);
    }

    public static ActivitySupportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of activity_support, carrying its layout tag.
     */
    @Deprecated
    public static ActivitySupportBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySupportBinding)bind(component, view, R.layout.activity_support);
    }
}
