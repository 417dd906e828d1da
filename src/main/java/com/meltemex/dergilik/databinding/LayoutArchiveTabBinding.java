/*
 * Gives typed access to the tab strip of layout_archive_tab and builds bindings for it, either by
 * inflating the layout or by binding a view already inflated from it. The overloads without a
 * component argument fetch DataBindingUtil.getDefaultComponent() and delegate, so each path ends
 * in inflateInternal or bind with R.layout.layout_archive_tab.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import com.meltemex.dergilik.R;

/**
 * Typed handle for layout_archive_tab. It holds one view with an id, all fixed at construction.
 */
public abstract class LayoutArchiveTabBinding extends ViewDataBinding {
    @NonNull
    public final SmartTabLayout smartTab;

    protected LayoutArchiveTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SmartTabLayout smartTab) {
        super(_bindingComponent, _root, _localFieldCount);
        // smartTab is not the root: LayoutArchiveTabBindingImpl finds it by R.id.smart_tab at
        // index 1 of a two-slot array, while the FrameLayout root at index 0 stays private to that
        // subclass.
        this.smartTab = smartTab;
    }

    @NonNull
    public static LayoutArchiveTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutArchiveTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true and a non-null root, the inflated view is added to root, and root
        // also supplies the LayoutParams for the inflated view.
        return ViewDataBinding.<LayoutArchiveTabBinding>inflateInternal(inflater, R.layout.layout_archive_tab, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutArchiveTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutArchiveTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<LayoutArchiveTabBinding>inflateInternal(inflater, R.layout.layout_archive_tab, null, false, component);
    }

    public static LayoutArchiveTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of layout_archive_tab, carrying its layout tag.
     */
    @Deprecated
    public static LayoutArchiveTabBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutArchiveTabBinding)bind(component, view, R.layout.layout_archive_tab);
    }
}
