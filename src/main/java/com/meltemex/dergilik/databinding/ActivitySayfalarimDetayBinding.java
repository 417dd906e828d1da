/*
 * Gives typed, final access to the views of activity_sayfalarim_detay once that layout has been
 * inflated or bound. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * bind with this one layout id, and fills in DataBindingUtil's default component when the caller
 * passes none. The object returned is an ActivitySayfalarimDetayBindingImpl or one of its
 * screen-size subclasses, whose constructor casts mapBindings slots into these fields.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;

/**
 * Typed handle for activity_sayfalarim_detay. It holds 4 views with an id, 2 of them included
 * layouts held as its binding, all fixed at construction.
 */
public abstract class ActivitySayfalarimDetayBinding extends ViewDataBinding {
    /**
     * The root RelativeLayout, taken from slot 0; the Impl clears its tag after binding.
     */
    @NonNull
    public final RelativeLayout ccRootView;
    /**
     * Found by id lv_sayfalar in slot 3, since it carries no expression.
     */
    @NonNull
    public final ListView lvSayfalar;
    /**
     * Binding of the included toolbar layout in slot 1; the Impl marks it as contained, so
     * invalidation, pending checks and the lifecycle owner are passed on to it.
     */
    @NonNull
    public final ToolbarBinding toolBar;
    @NonNull
    public final DownloadInformationBinding viewDownloadInformation;

    /**
     * The Impl passes 2 as _localFieldCount, one observed field per included binding, which
     * matches its onFieldChange cases 0 and 1.
     */
    protected ActivitySayfalarimDetayBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RelativeLayout ccRootView, ListView lvSayfalar,
            ToolbarBinding toolBar, DownloadInformationBinding viewDownloadInformation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ccRootView = ccRootView;
        this.lvSayfalar = lvSayfalar;
        this.toolBar = toolBar;
        this.viewDownloadInformation = viewDownloadInformation;
    }

    @NonNull
    public static ActivitySayfalarimDetayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil.getDefaultComponent(), so an app-wide component set there also
        // reaches this layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySayfalarimDetayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySayfalarimDetayBinding>inflateInternal(inflater, R.layout.activity_sayfalarim_detay, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySayfalarimDetayBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not applied and the view is
        // returned unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySayfalarimDetayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivitySayfalarimDetayBinding>inflateInternal(inflater, R.layout.activity_sayfalarim_detay, null, false, component);
    }

    public static ActivitySayfalarimDetayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of activity_sayfalarim_detay, carrying its layout tag.
     */
    @Deprecated
    public static ActivitySayfalarimDetayBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySayfalarimDetayBinding)bind(component, view, R.layout.activity_sayfalarim_detay);
    }
}
